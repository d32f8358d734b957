/*
 * A dialog button that opens the recommended Usenet servers dialog over the main screen. activity
 * must be set first. Neither kind nor the pressed button is consulted.
 */
package unnamed;

import android.content.DialogInterface;

import sic.nzb.app.FragmentTabsPager;
import sic.nzb.app.R;

/**
 * Kind 1: "Recommend Servers" of the downloads tab's no-servers dialog shows the recommended
 * Usenet servers dialog over the main screen.
 */
public final class ActivityDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public FragmentTabsPager activity;

    public ActivityDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A ConfigureHost is built from the server-list layout and that title, then shown through
        // the activity's fragment manager under the tag "dialog".
        ConfigureHost.newInstance(R.layout.nzb_server_list_dialog, "Recommended Usenet Servers")
            .show(activity.getSupportFragmentManager(), "dialog");
    }
}
