/*
 * Always throws; the value's string form is appended straight after message, so message carries
 * its own separator.
 */
package unnamed;

/** Stands in for a shaded library throw helper: throws an illegal state naming the offending object. */
public final class UnexpectedValueThrower {
    public static void throwUnexpected(Object value, String message) {
        throw new IllegalStateException(message + value);
    }
}
