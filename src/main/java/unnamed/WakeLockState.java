/*
 * Counts uses of one PowerManager wake lock under the lock monitor: acquire raises the count and
 * acquires the wake lock, and release lowers the count and releases the wake lock only while it is
 * held. Only lock, referenceCount and wakeLock are used by these methods; wakeLock must be set
 * before the first call.
 */
package unnamed;

import android.os.PowerManager;
import android.os.WorkSource;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/** Stands in for play-services-stats' WakeLock (a reference-counted PowerManager wake lock). */
public class WakeLockState {
    public static volatile ScheduledExecutorService executor;
    public static final Object executorLock = new Object();

    public Object lock = new Object();
    public int referenceCount;
    public HashSet<Object> heldIds;
    public boolean reference;
    public WakeLockPolicy policy;
    public HashMap<Object, Object> ids;
    public AtomicInteger counter;
    public WorkSource workSource;
    public String tag;
    public PowerManager.WakeLock wakeLock;
    public ScheduledExecutorService scheduler;

    public void acquire() {
        synchronized (lock) {
            referenceCount++;
            wakeLock.acquire();
        }
    }

    public void release() {
        synchronized (lock) {
            // A release with the count already at 0 does nothing, so extra releases can't push the
            // count below zero.
            if (referenceCount > 0) {
                referenceCount--;
                // isHeld is checked first because releasing a wake lock that is not held throws.
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        }
    }
}
