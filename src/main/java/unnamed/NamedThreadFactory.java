/*
 * Creates threads through the platform's default factory. Each thread runs its task wrapped in a
 * TaskRunnable that holds a reference back to this factory. Threads are named with the prefix, "
 * Thread #" and a counter that starts at 0.
 */
package unnamed;

import android.os.StrictMode;

import java.lang.invoke.VarHandle;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();

    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    public final AtomicLong threadCount = new AtomicLong();

    public NamedThreadFactory(String name, int threadPriority, StrictMode.ThreadPolicy policy) {
        this.namePrefix = name;
        this.priority = threadPriority;
        this.threadPolicy = policy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        TaskRunnable wrapper = new TaskRunnable(3);
        wrapper.owner = this;
        wrapper.task = runnable;

        // Fence so the wrapper's fields are published before the new thread can run it.
        VarHandle.storeStoreFence();

        Thread thread = DEFAULT_FACTORY.newThread(wrapper);
        // getAndIncrement is atomic, so concurrent calls get distinct numbers: the first thread is
        // "prefix Thread #0", the next "prefix Thread #1".
        thread.setName(namePrefix + " Thread #" + threadCount.getAndIncrement());
        return thread;
    }
}
