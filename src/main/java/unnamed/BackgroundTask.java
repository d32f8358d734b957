/*
 * Moves source to target when run, and both fields must be set before that. The kind is stored but
 * does not change what run does.
 */
package unnamed;

import android.util.Log;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Kind 7: moves an NZB (source) into the monitored NZB folder (target), where the running monitor
 * picks it up.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public File source;
    public File target;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A failed move is only logged, so the thread running this task carries on and no
        // exception reaches it.
        try {
            FileUtils.moveFile(source, target);
        } catch (IOException e) {
            Log.e("BackgroundTask", "could not move " + source + " to " + target, e);
        }
    }
}
