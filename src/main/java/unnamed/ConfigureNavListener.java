/*
 * Handles both nav buttons of SiteConfigureFragment in one class by branching on code. The caller
 * must set fragment before any click, and any code other than 0 shows help.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import sic.nzb.app.R;

/**
 * The site configure dialog's buttons: code 0 cancels (closes the dialog), code 1 shows help.
 */
public final class ConfigureNavListener implements View.OnClickListener {
    public final int code;
    public SiteConfigureFragment fragment;

    public ConfigureNavListener(int code) {
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        if (code == 0) {
            fragment.dismiss();
        } else {
            // The OK button has a null listener, so it only closes the help alert and leaves the
            // configure dialog open.
            new AlertDialog.Builder(fragment.requireContext())
                    .setMessage(R.string.search_configure_help)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
