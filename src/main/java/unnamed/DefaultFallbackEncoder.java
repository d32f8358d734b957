/*
 * Always fails: encode throws an EncodingException naming the value's class, whatever kind was
 * chosen.
 */
package unnamed;

/** Stands in for firebase-encoders' default fallback encoder lambdas (kind 2: no encoder found). */
public final class DefaultFallbackEncoder implements TypeEncoder {
    public final int kind;

    public DefaultFallbackEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, Object context) throws java.io.IOException {
        // getClass throws NullPointerException for a null value, and getCanonicalName returns null
        // for anonymous or local classes.
        throw new com.google.firebase.encoders.EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
