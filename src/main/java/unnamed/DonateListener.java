/*
 * Opens BuyActivity from a dialog button, using the host fragment held in the untyped fragment
 * field.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import sic.nzb.app.BuyActivity;

/** Kind 1: the donate dialog of the settings screen opens the donate screen. */
public final class DonateListener implements DialogInterface.OnClickListener {
    public final int kind;
    public Object fragment;

    public DonateListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // fragment must hold a Fragment before the click, or the cast or the call fails; the
        // pressed button (which) is not checked.
        Fragment host = (Fragment) fragment;
        // requireContext throws IllegalStateException if the fragment is no longer attached.
        host.startActivity(new Intent(host.requireContext(), BuyActivity.class));
    }
}
