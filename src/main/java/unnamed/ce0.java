package unnamed;

/** Stands in for firebase-encoders' default fallback encoder lambdas under their R8 name (kind 2: no encoder found). */
public final class ce0 implements TypeEncoder {
    public final int kind;

    public ce0(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, Object context) throws java.io.IOException {
        throw new com.google.firebase.encoders.EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
