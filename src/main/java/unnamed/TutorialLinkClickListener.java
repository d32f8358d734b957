/*
 * Starts either the tutorial or the settings screen from the activity set on this listener, always
 * passing the paid field under "paid"; kind is the only thing that picks which.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import sic.nzb.app.Preferences;
import sic.nzb.app.tutorial.NzbTutorialActivity;

/**
 * Links of the downloads tab's first-run view: 0 "start here" opens the tutorial, 1 the settings;
 * paid is the flag handed on.
 */
public final class TutorialLinkClickListener implements View.OnClickListener {
    public final int kind;
    public FragmentActivity activity;
    public boolean paid;

    public TutorialLinkClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        // Only kind 0 opens the tutorial; every other kind opens settings.
        if (kind == 0) {
            intent = new Intent(activity, NzbTutorialActivity.class);
            // Sends page 1 so the tutorial begins at the first page of its sequence.
            intent.putExtra("page", 1);
        } else {
            intent = new Intent(activity, Preferences.class);
        }
        intent.putExtra("paid", paid);
        // activity must be set before a click, since the intents are built from it and started
        // through it.
        activity.startActivity(intent);
    }
}
