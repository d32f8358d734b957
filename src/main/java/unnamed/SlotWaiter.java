/*
 * A waiter parked in a queue segment: accept records its slot, onNext tries to resume it with a
 * value.
 */
package unnamed;

/** Stands in for kotlinx-coroutines' internal Waiter (a waiter parked in a segment slot). */
public interface SlotWaiter {
    void accept(QueueSegment segment, int index);

    SymbolMarker onNext(Object value, CancellationCallback callback);
}
