package unnamed;

import android.util.Log;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Kind 7: moves an NZB (first) into the monitored NZB folder (second), where the running monitor
 * picks it up.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public File first;
    public File second;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            FileUtils.moveFile(first, second);
        } catch (IOException e) {
            Log.e("BackgroundTask", "could not move " + first + " to " + second, e);
        }
    }
}
