/*
 * Static helpers that throw the standard unchecked exceptions. Every method except reportMissing
 * always throws; the void return type lets call sites use them as statements.
 */
package unnamed;

import android.util.Log;

/**
 * Throws the standard exceptions for failed checks.
 */
public final class Preconditions2 {
    /**
     * fail, illegalState and throwIllegalState all throw the same IllegalStateException.
     */
    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(long value, String message) {
        // The value is appended with no separator, so ("size: ", 5) gives "size: 5".
        throw new IllegalArgumentException(message + value);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwUnexpected() {
        throw new IllegalStateException("Unexpected state");
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** A missing component is logged; the caller returns. */
    public static void reportMissing(String message) {
        // Logs at error level under the tag "Preconditions2" and returns normally.
        Log.e("Preconditions2", message);
    }
}
