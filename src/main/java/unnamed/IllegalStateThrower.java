/*
 * Throws IllegalStateException with the given message and never returns normally.
 */
package unnamed;

/** Stands in for a shaded library throw helper: throws an illegal state with the message. */
public final class IllegalStateThrower {
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
