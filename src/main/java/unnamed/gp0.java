package unnamed;

/** Stands in for firebase-encoders' ObjectEncoder under its R8 name (a = encode). */
public interface gp0 {
    void a(Object value, Object context) throws java.io.IOException;
}
