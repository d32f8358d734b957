/*
 * Declares how a future is completed with a value or with an error, each returning a boolean
 * result, plus a constant flag set to false.
 */
package unnamed;

/** Stands in for the firebase/androidx-concurrent future as TaskRunnable completes it, and its GENERATE_CANCELLATION_CAUSES flag. */
public abstract class FeatureFlags {
    public static final boolean GENERATE_CANCELLATION_CAUSES = false;

    public abstract boolean set(Object value);

    public abstract boolean setException(Throwable error);
}
