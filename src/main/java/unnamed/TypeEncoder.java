/*
 * One method that writes a value through a context and may fail with IOException.
 */
package unnamed;

/** Stands in for firebase-encoders' ObjectEncoder (the context is the encoder registry). */
public interface TypeEncoder {
    void encode(Object value, Object context) throws java.io.IOException;
}
