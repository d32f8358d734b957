/*
 * A waiter whose release hook does nothing in this class.
 */
package unnamed;

/** Stands in for kotlinx-coroutines' internal reusable CancellableContinuationImpl. */
public class ReusableWaiter {
    public void release() {
    }
}
