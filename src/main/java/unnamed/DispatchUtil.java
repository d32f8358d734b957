/*
 * Holds two small coroutine helpers: one records a cancellation handle on a continuation, and the
 * other reports that there is no undispatched completion.
 */
package unnamed;

/** Stands in for kotlinx-coroutines' disposeOnCancellation and updateUndispatchedCompletion helpers. */
public final class DispatchUtil {
    public static void invokeOnCancel(CancellableContinuation continuation, Object handle) {
        // A later call replaces the handle stored by an earlier one.
        continuation.cancelHandle = handle;
    }

    /** The undispatched completion that restores the thread context, or null when there is none. */
    public static UndispatchedContext startUndispatchedContext(ResumeTarget continuation, kotlin.coroutines.CoroutineContext context, Object oldValue) {
        // Returns null for every input, so callers always take the path that has no undispatched
        // completion.
        return null;
    }

    /** Stands in for kotlinx-coroutines' UndispatchedCoroutine (whether it restores the context itself). */
    public static final class UndispatchedContext {
        public boolean shouldRestore() {
            // Always reports that this completion restores the context.
            return true;
        }
    }
}
