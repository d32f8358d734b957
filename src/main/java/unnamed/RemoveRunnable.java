/*
 * A watchdog loop for a blocked connection attempt.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

/**
 * Kind 0 watches a connection attempt of owner: when it has taken longer than the client's
 * timeout, the client is disconnected so the blocked connect fails.
 */
public final class RemoveRunnable implements Runnable {
    public final int kind;
    public NntpDownloader owner;
    public Object argument;

    public RemoveRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // owner is read once, so assigning a different downloader later does not affect a running
        // watchdog.
        NntpDownloader downloader = owner;
        while (!Thread.currentThread().isInterrupted()) {
            try {
                // Checks once a second, so the disconnect can come up to about a second after the
                // timeout passes.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                // Interruption during the sleep, or before the next loop check, ends the watch
                // without disconnecting.
                return;
            }
            long started = downloader.lastActivityTime;
            // A zero start time is skipped. Example: timeout 30000 ms and a start 30500 ms ago
            // triggers the disconnect.
            if (started != 0 && System.currentTimeMillis() - started > downloader.client.getDefaultTimeout()) {
                Log.w(downloader.logTag, "connection attempt timed out");
                try {
                    downloader.client.disconnect();
                } catch (IOException e) {
                    Log.e(downloader.logTag, "disconnect", e);
                }
                // Returns after one disconnect attempt, whether or not it threw, so each run
                // disconnects at most once.
                return;
            }
        }
    }
}
