/*
 * Holds one shared key; the anonymous class overrides nothing, so lookups match it by identity.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Stands in for kotlinx-coroutines' Job.Key as ClientHelper reads the job of a context. */
public final class JobKey {
    public static final CoroutineContext.Key KEY = new CoroutineContext.Key() {
    };
}
