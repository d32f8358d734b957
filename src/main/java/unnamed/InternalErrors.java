/*
 * Throw helpers that never return: fail raises IllegalStateException, failWithValue
 * IllegalArgumentException, reportNull NullPointerException and reportNullArgument
 * IllegalArgumentException, each with the given message.
 */
package unnamed;

/** Stands in for the R8-merged throw helpers of okio, androidx-customview and firebase (kotlin-style checks). */
public final class InternalErrors {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failWithValue(long value, String message) {
        // The value is appended with no separator, so "bad size: " and 5 give "bad size: 5".
        throw new IllegalArgumentException(message + value);
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    public static void reportNullArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
