/*
 * Coroutine scope completion that races its resume against a decision flag, a volatile int changed
 * atomically through DECISION_UPDATER. A value of 0 means undecided, 1 leads to resuming the
 * intercepted continuation, and any other value is reported as already resumed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

public final class CancellableResumer extends ScopeCoroutineBase {
    public static final AtomicIntegerFieldUpdater DECISION_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CancellableResumer.class, "_decision$volatile");
    private volatile int _decision$volatile;

    @Override
    public final void afterCompletion(Object result) {
        afterResume(result);
    }

    @Override
    public final void afterResume(Object resumeValue) {
        int state;
        // While the flag is 0 the loop tries to swap in 2 and returns without resuming; a flag of
        // 1 sends the unwrapped result to the intercepted uCont.
        do {
            state = DECISION_UPDATER.get(this);
            if (state != 0) {
                if (state == 1) {
                    ClientHelper.resumeWith(ComponentFactory.intercepted(uCont), ViewUtils.unwrap(resumeValue));
                } else {
                    Preconditions2.illegalState("Already resumed");
                }
                return;
            }
        } while (!DECISION_UPDATER.compareAndSet(this, 0, 2));
    }

    public CancellableResumer(Completion2 continuation, CoroutineContext context) {
        super(continuation, context);
    }
}
