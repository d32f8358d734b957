/*
 * Declares a single callback method, onFinished, which takes no arguments and returns nothing.
 */
package unnamed;

public interface CompletionCallback {
    void onFinished();
}
