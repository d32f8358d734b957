/*
 * Adapts a CancellableContinuation to the Resumable and SlotWaiter callbacks, and ties its
 * resumption to releasing an OwnedLock. Most callbacks pass straight to the delegate. The two
 * resume paths first clear the holder's owner field, and they install handlers that target the
 * holder. Both delegate and holder must be set before any callback runs.
 */
package unnamed;

import kotlin.Unit;

public final class DelegatingProcessor implements Resumable, SlotWaiter {
    public CancellableContinuation delegate;
    public OwnedLock holder;

    @Override
    public final void accept(QueueSegment segment, int index) {
        this.delegate.accept(segment, index);
    }

    @Override
    public final ExecutionContext getSubscribers() {
        return this.delegate.subscribers;
    }

    @Override
    public final void onComplete(Object result) {
        this.delegate.onComplete(result);
    }

    @Override
    public final void onSubscribe(Object value, CancellationCallback callback) {
        // The owner is cleared before the continuation resumes. The LockAction wrapped in the
        // handler carries the same holder through the resumption.
        OwnedLock.ownerUpdater.set(this.holder, null);
        CancellableContinuation continuation = this.delegate;
        // The continuation is resumed in its own mode rather than a fixed one.
        LockAction action = new LockAction(1);
        action.target = this.holder;
        ResumeHandler handler = new ResumeHandler(0);
        handler.target = action;
        continuation.resume(Unit.INSTANCE, continuation.mode, handler);
    }

    @Override
    public final SymbolMarker onNext(Object value, CancellationCallback callback) {
        CancellableContinuation continuation = this.delegate;
        ResumeHandler handler = new ResumeHandler(1);
        handler.target = this.holder;
        SymbolMarker marker = continuation.tryResume((Unit) value, handler);
        // A non-null marker from tryResume leads to clearing the holder's owner. With a null
        // marker the owner field is left untouched, and the null is passed back to the caller.
        if (marker != null) {
            OwnedLock.ownerUpdater.set(this.holder, null);
        }

        return marker;
    }

    @Override
    public final void onError(Object error) {
        this.delegate.onError(error);
    }
}
