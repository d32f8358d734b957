/*
 * Keeps a single static, unbounded blocking queue of pending jobs that the decode worker takes
 * from, plus one shared instance.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

/** The jobs waiting for the decode worker. */
public final class DownloadQueue {
    public static final LinkedBlockingQueue pending = new LinkedBlockingQueue();
    public static final DownloadQueue INSTANCE = new DownloadQueue();

    public static DownloadQueue getInstance() {
        return INSTANCE;
    }
}
