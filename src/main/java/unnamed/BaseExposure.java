/*
 * Task run against a bound service holder. The constructor records the wall-clock creation time,
 * and run calls the subclass's execute.
 */
package unnamed;

import android.os.RemoteException;

/** Stands in for play-services-measurement's zzdf.zza task base: a timed call on the bound service. */
public abstract class BaseExposure implements Runnable {
    public final AdServiceHolder holder;
    public final long timestamp;
    public final boolean logErrors;

    public BaseExposure(AdServiceHolder holder, boolean logErrors) {
        this.holder = holder;
        this.timestamp = System.currentTimeMillis();
        this.logErrors = logErrors;
    }

    public abstract void execute() throws RemoteException;

    @Override
    public void run() {
        // Runnable.run cannot throw checked exceptions, so a RemoteException from execute is
        // rethrown as an unchecked IllegalStateException.
        try {
            execute();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
