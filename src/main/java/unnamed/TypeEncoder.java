package unnamed;

/** Stands in for firebase-encoders' ObjectEncoder under its R8 name (a = encode). */
public interface TypeEncoder {
    void a(Object value, Object context) throws java.io.IOException;
}
