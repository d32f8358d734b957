/*
 * Lazily creates one process-wide supervisor and hands the same object back on every later call.
 */
package unnamed;

import android.content.Context;

/** Stands in for play-services-basement's GmsClientSupervisor. */
public final class ClientSupervisor {
    private static ClientSupervisor instance;

    /**
     * Synchronized, so two threads making the first call together cannot build two instances.
     */
    public static synchronized ClientSupervisor getInstance(Context context) {
        if (instance == null) {
            instance = new ClientSupervisor();
        }
        return instance;
    }
}
