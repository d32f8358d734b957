/*
 * Immutable pair of the Handler to post onto and an invokeImmediately flag; the class posts
 * nothing itself.
 */
package unnamed;

import android.os.Handler;

/** Stands in for kotlinx-coroutines-android's HandlerContext: dispatches onto a Handler. */
public final class MainDispatcher {
    public final Handler handler;
    public final boolean invokeImmediately;

    public MainDispatcher(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
    }
}
