package unnamed;

/** Stands in for a generated firebase-datatransport AutoProtoEncoder encoder under its R8 name (a = INSTANCE). */
public final class s9 implements TypeEncoder {
    public static final s9 a = new s9();

    @Override
    public void encode(Object value, Object context) {
    }
}
