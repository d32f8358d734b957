/*
 * Fixes the element type to Object; maxPoolSize caps how many released objects it keeps.
 */
package unnamed;

import androidx.core.util.Pools;

/** A thread-safe pool of reusable objects of the given size. */
public class PrimaryPool extends Pools.SynchronizedPool<Object> {
    public PrimaryPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
