/*
 * Provides one shared instance of an empty context, so callers can compare against it by
 * reference.
 */
package unnamed;

/** Stands in for kotlin's EmptyCoroutineContext as a JobHandle is compared with it. */
public final class EmptyContext extends JobHandle {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
