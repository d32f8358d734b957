/*
 * One click listener class serving two buttons: the kind, fixed at construction, picks the action,
 * and any other kind does nothing. Each kind needs only its own field: owner for 6, activity for
 * 7.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import sic.nzb.app.R;

/**
 * Kind 7: the downloads tab's "server list" link shows the recommended Usenet servers dialog.
 */
public final class ServerListLinkClickListener implements View.OnClickListener {
    public final int kind;
    public FragmentActivity activity;
    /** Kind 6: the search tab's configure button edits the selected site. */
    public SearchFragment owner;

    public ServerListLinkClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 6:
                SiteConfigureFragment configure = new SiteConfigureFragment();
                android.os.Bundle args = new android.os.Bundle();
                // The site currently selected in the search tab is passed to the dialog under
                // "SelectedPosition".
                args.putInt("SelectedPosition", owner.siteIndex);
                configure.setArguments(args);
                // Shown through the search fragment's child fragment manager, so the dialog
                // belongs to that fragment.
                configure.show(owner.getChildFragmentManager(), "configure");
                break;
            case 7:
                ConfigureHost.newInstance(R.layout.nzb_server_list_dialog, "Recommended Usenet Servers")
                    .show(activity.getSupportFragmentManager(), "dialog");
                break;
        }
    }
}
