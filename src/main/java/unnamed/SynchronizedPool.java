package unnamed;

public final class SynchronizedPool extends androidx.core.util.Pools.SimplePool {
    public final Object lock = new Object();

    public SynchronizedPool(int i) {
        super(i);
    }

    @Override
    public final Object acquire() {
        Object obj;
        synchronized (lock) {
            obj = super.acquire();
        }
        return obj;
    }

    @Override
    public final boolean release(Object obj) {
        boolean z;
        synchronized (lock) {
            z = super.release(obj);
        }
        return z;
    }
}
