/*
 * Answers the positive buttons of several dialogs by kind, all acting on the NzbTabFragment in
 * first, which the caller must set. Kind 0 records in shared preferences that the rating prompt
 * was shown and opens the app's market page. Kind 1 opens BuyActivity, and any other kind quits.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import sic.nzb.app.BuyActivity;
import sic.nzb.app.FragmentTabsPager;

/**
 * Positive buttons of the downloads tab's dialogs: 0 rate the app, 1 donate, 2 quit.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public NzbTabFragment first;

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // Saved before launching, so the prompt counts as shown even if no market app can
                // open the link; apply writes in the background.
                FragmentTabsPager.prefs.edit().putBoolean("rateMePopupShown2", true).apply();
                // The package name makes the market link point at this app.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + first.requireActivity().getPackageName()));
                try {
                    first.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(first.requireActivity(), "Could not launch market", Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                first.startActivity(new Intent(first.requireActivity(), BuyActivity.class));
                break;
            default:
                first.quitApp();
        }
    }
}
