/*
 * Object pool that makes every acquire and release run under one private lock, so concurrent
 * threads never change SimplePool's storage at once.
 */
package unnamed;

public final class SynchronizedPool extends androidx.core.util.Pools.SimplePool {
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public final Object acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }

    @Override
    public final boolean release(Object instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }
}
