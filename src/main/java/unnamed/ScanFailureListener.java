package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Counts scan completions and marks the shared state once all expected files were scanned.
 */
public final class ScanFailureListener implements MediaScannerConnection.OnScanCompletedListener {
    public int expectedCount;
    public int scanCount;
    public ScanState callback;

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        int count = ++scanCount;
        // This is an equality test, so allScanned is set only by the callback that reaches
        // expectedCount. A zero or negative expectedCount never sets it.
        if (expectedCount == count) {
            callback.allScanned = true;
        }
        // Every completion is logged, including the one that reaches the count.
        Log.i(ScanFailureListener.class.getName(), "path " + path + " - failed: " + uri);
    }
}
