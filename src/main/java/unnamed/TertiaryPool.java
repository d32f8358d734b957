package unnamed;

import androidx.core.util.Pools;

// created by dl for ViewUtils
/** A thread-safe pool of reusable objects of the given size. */
public class TertiaryPool extends Pools.SynchronizedPool<Object> {
    public TertiaryPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
