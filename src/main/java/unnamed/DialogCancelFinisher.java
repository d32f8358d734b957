/*
 * Finishes the held activity whenever the dialog is cancelled; the activity field must be set
 * first.
 */
package unnamed;

import android.content.DialogInterface;

import sic.nzb.app.FragmentTabsPager;

public final class DialogCancelFinisher implements DialogInterface.OnCancelListener {
    public FragmentTabsPager activity;

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
