package unnamed;

import android.content.DialogInterface;

import sic.nzb.app.Preferences;

// created by settings for ProgressHandler (kind 1: the connection test dialog)
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int kind;

    public CancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (kind == 1 && Preferences.workerThread != null) {
            Preferences.workerThread.quit();
        }
    }
}
