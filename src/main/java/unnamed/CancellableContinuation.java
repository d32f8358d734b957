/*
 * Single-shot result holder. The first resume stores its value, and later ones are ignored. Until
 * then getResult returns the coroutine suspension marker. onComplete and onError both pass the
 * stored mode to resume.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Stands in for kotlinx-coroutines' CancellableContinuationImpl as MutexImpl uses it. */
public class CancellableContinuation {
    public ExecutionContext subscribers;
    public int mode;
    public Object result;
    public boolean resumed;
    public kotlin.coroutines.Continuation delegate;
    public Object cancelHandle;

    public CancellableContinuation() {
    }

    public CancellableContinuation(int mode, kotlin.coroutines.Continuation delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    public void initCancellability() {
    }

    /** The result when already resumed, else the suspension marker. */
    public Object getResult() {
        return resumed ? result : IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    public void accept(QueueSegment segment, int index) {
    }

    public void onComplete(Object result) {
        resume(result, mode, null);
    }

    public void onError(Object error) {
        resume(error, mode, null);
    }

    public void resume(Object value, int mode, ResumeHandler handler) {
        // Only the first resume counts. For example, onComplete(a) followed by onError(b) keeps a
        // as the result.
        if (!resumed) {
            resumed = true;
            result = value;
        }
    }

    /** Resumes once; returns the resume token, or null when already resumed. */
    public SymbolMarker tryResume(Unit value, ResumeHandler handler) {
        // A null return tells the caller an earlier resume already won, so it must not act as if
        // it resumed this waiter.
        if (resumed) {
            return null;
        }
        resumed = true;
        result = value;
        return SymbolMarker.RESUME_TOKEN;
    }
}
