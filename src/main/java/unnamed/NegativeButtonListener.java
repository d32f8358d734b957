/*
 * Each instance serves one dialog button, chosen by kind, and onClick always dismisses the dialog
 * as its last step.
 */
package unnamed;

import android.content.DialogInterface;

import sic.nzb.app.FragmentTabsPager;

/**
 * Negative buttons of the downloads tab's dialogs: each closes its dialog; 4 (the rate prompt's
 * No) also stores that the prompt was answered.
 */
public final class NegativeButtonListener implements DialogInterface.OnClickListener {
    public final int kind;

    public NegativeButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 4) {
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // flag is already set when the dialog closes.
            FragmentTabsPager.prefs.edit().putBoolean("rateMePopupShown2", true).apply();
        }
        dialog.dismiss();
    }
}
