/*
 * Wraps a cause in an unchecked RuntimeException and throws it, so rethrow never returns normally.
 */
package unnamed;

/** Stands in for the play-services-shaded protobuf failure helper BinaryMessage calls. */
public final class ErrorUtils {
    public static void rethrow(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
