/*
 * Argument checks: null checks that return the value for chaining, and a condition check that
 * throws IllegalArgumentException with the given message. Also holds the UTF-8 charset constant.
 */
package unnamed;

/** Stands in for play-services-basement's Preconditions as the measurement scheduler calls it, and the shaded protobuf Internal checks. */
public final class Checks {
    public static Object checkNotNull(Object value) {
        return Preconditions.checkNotNull(value);
    }

    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static final java.nio.charset.Charset CHARSET = java.nio.charset.StandardCharsets.UTF_8;

    /**
     * Throws a NullPointerException whose message is the given name, for example "details", so the
     * failing argument shows in the trace.
     */
    public static Object checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
