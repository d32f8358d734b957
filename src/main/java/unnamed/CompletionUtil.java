/*
 * Throws an IllegalStateException with the given message, so a call to unexpected never returns
 * normally.
 */
package unnamed;

/** The "call to 'resume' before 'invoke'" failure of kotlin's generated state machines. */
public final class CompletionUtil {
    public static void unexpected(String message) {
        throw new IllegalStateException(message);
    }
}
