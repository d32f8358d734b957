/*
 * Holds the outcome of a future, where the first outcome wins.
 */
package unnamed;

/** Stands in for firebase-common's DelegatingScheduledFuture completer (an AbstractFuture). */
public class ResultFuture extends FeatureFlags {
    public Object value;
    public Throwable error;
    public boolean done;

    /**
     * Both setters hold this object's lock and check done first, so only the first call succeeds.
     * Example: set("a") then setException(e) returns false there and leaves error null.
     */
    @Override
    public synchronized boolean set(Object value) {
        if (done) {
            return false;
        }
        this.value = value;
        done = true;
        return true;
    }

    @Override
    public synchronized boolean setException(Throwable error) {
        if (done) {
            return false;
        }
        this.error = error;
        done = true;
        return true;
    }
}
