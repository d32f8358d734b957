package unnamed;

/** Stands in for a generated firebase-datatransport AutoProtoEncoder encoder under its R8 name (a = INSTANCE). */
public final class q9 implements TypeEncoder {
    public static final q9 a = new q9();

    @Override
    public void encode(Object value, Object context) {
    }
}
