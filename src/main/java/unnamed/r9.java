package unnamed;

/** Stands in for a generated firebase-datatransport AutoProtoEncoder encoder under its R8 name (a = INSTANCE). */
public final class r9 implements TypeEncoder {
    public static final r9 a = new r9();

    @Override
    public void encode(Object value, Object context) {
    }
}
