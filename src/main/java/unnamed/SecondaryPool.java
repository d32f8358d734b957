package unnamed;

import androidx.core.util.Pools;

// created by dl for ViewUtils
/** A thread-safe pool of reusable objects of the given size. */
public class SecondaryPool extends Pools.SynchronizedPool<Object> {
    public SecondaryPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
