/*
 * A waiter that can be completed with a result, handed a value together with a cancellation
 * callback, or failed with an error.
 */
package unnamed;

/** Stands in for kotlinx-coroutines' CancellableContinuation as MutexImpl's owner wrapper implements it. */
public interface Resumable {
    void onComplete(Object result);

    void onSubscribe(Object value, CancellationCallback callback);

    void onError(Object error);

    ExecutionContext getSubscribers();
}
