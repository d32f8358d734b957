/*
 * Holds the state of one download run in untyped fields and checks it: connect rejects a registry
 * that has no primary server, and checkThreads prunes finished threads. Each field is cast where
 * it is used, so callers must store the expected types, such as an ArrayList of Thread and an
 * NntpServerRegistry.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;

import sic.nzb.app.DownloadService;
import sic.nzb.app.R;
import sic.nzb.lib.client.NNTPConnectionException;
import sic.nzb.lib.client.NoServersException;

/**
 * One run of the download service: the app mode it ran in, its download threads, decode
 * workers, preferences and server registry.
 */
public final class DownloadSession {
    public int mode;
    public Object downloadThreads;
    public Object decodeWorkers;
    public Object prefs;
    public Object serverRegistry;

    /**
     * Fails when the registry holds no connection to a primary (priority 1) server, the only ones
     * the download loop takes: no server is set up, none answered or all are backups.
     */
    public void connect(DownloadService service) throws NNTPConnectionException {
        NntpServerRegistry registry = (NntpServerRegistry) serverRegistry;
        // An empty connection list fails before the semaphore lookup; a missing entry for key 1
        // fails even when other servers are present.
        if (((ArrayList) registry.inner).isEmpty() || ((SparseArray) registry.semaphores).get(1) == null) {
            throw new NoServersException(service.getString(R.string.testConnectionFailureHelp));
        }
    }

    /** Drops the download threads that have ended. */
    public void checkThreads(DownloadService service) {
        ArrayList threads = (ArrayList) downloadThreads;
        // Ended threads are gathered first and removed after the loop, because removing from the
        // ArrayList while iterating over it would throw ConcurrentModificationException.
        ArrayList ended = new ArrayList();
        for (Object thread : threads) {
            if (!((Thread) thread).isAlive()) {
                ended.add(thread);
            }
        }
        threads.removeAll(ended);
    }
}
