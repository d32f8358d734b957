/*
 * Small static helpers for throwables and scopes.
 */
package unnamed;

/** Stands in for kotlin's ExceptionsKt.addSuppressed and kotlinx-coroutines' CoroutineScope(context). */
public final class CoroutineHelpers {
    public static void addSuppressed(Throwable target, Throwable exception) {
        // Throwable.addSuppressed throws IllegalArgumentException when a throwable suppresses
        // itself, so that case is skipped.
        if (target != exception) {
            target.addSuppressed(exception);
        }
    }

    public static ContextScope createScope(ExecutionContext context) {
        return new ContextScope();
    }
}
