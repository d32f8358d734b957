/*
 * Dialog cancel handler. For kind 1 it quits the shared Preferences.workerThread if there is one;
 * other kinds do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import sic.nzb.app.Preferences;

/** Kind 1: cancelling the connection test dialog stops its worker thread. */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int kind;

    public CancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The null check covers a cancel that comes before any worker thread was started.
        if (kind == 1 && Preferences.workerThread != null) {
            Preferences.workerThread.quit();
        }
    }
}
