/*
 * Drives the shared progress dialog for the settings screen on whatever looper it is given.
 * Message 0 creates a cancelable, indeterminate "connecting" dialog and stores it in
 * Preferences.progressDialog. Message 1 replaces its text with Preferences.progressMessage, so a 0
 * must be handled before any 1. Other message codes are ignored.
 */
package sic.nzb.app;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import unnamed.CancelListener;

public final class ProgressHandler extends Handler {

    /**
     * Supplies the Context used to build the dialog and look up its strings.
     */
    public final Preferences.SettingsFragment fragment;

    /**
     * The looper decides which thread handleMessage runs on; sendStatusMessage passes
     * workerThread's looper.
     */
    public ProgressHandler(Preferences.SettingsFragment fragment, Looper looper) {

        super(looper);
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // show the connecting dialog
                // The dialog is indeterminate and cancelable, so back cancels it through the
                // CancelListener; it is stored in the static field for case 1 to use.
                Preferences.progressDialog = ProgressDialog.show(fragment.getContext(), "", fragment.getContext().getString(R.string.connecting) + "...\n\n" + fragment.getContext().getString(R.string.press_back_to_cancel), true, true, new CancelListener(1));
                break;
            case 1: // replace the dialog text with the current message
                // Needs case 0 to have run first, since progressDialog is null until then; the
                // text is replaced and the indeterminate drawable cleared only while the dialog is
                // showing.
                if (Preferences.progressDialog.isShowing()) {
                    Preferences.progressDialog.setMessage(Preferences.progressMessage);
                    Preferences.progressDialog.setIndeterminateDrawable(null);
                }
                break;

        }
    }
}
