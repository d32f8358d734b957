/*
 * Throws IllegalArgumentException or IllegalStateException with the given message; neither method
 * returns normally.
 */
package unnamed;

/** Stands in for the shaded protobuf argument/state failures. */
public final class Errors {
    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void invalidState(String message) {
        throw new IllegalStateException(message);
    }
}
