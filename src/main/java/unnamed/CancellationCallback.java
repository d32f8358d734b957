/*
 * Single-method callback that receives the Throwable behind a cancellation.
 */
package unnamed;

/** Stands in for kotlinx-coroutines' onCancellation callback of a resume. */
public interface CancellationCallback {
    void onCancel(Throwable cause);
}
