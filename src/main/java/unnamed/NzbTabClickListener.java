/*
 * One listener class serves five downloads-tab buttons and picks the action by kind. fragment must
 * be set before any click, because every action goes through it.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import sic.nzb.app.FragmentTabsPager;
import sic.nzb.app.Preferences;

/**
 * Buttons of the downloads tab: 0 start the NZB monitor, 1 exit, 2 settings, 3 all-files access
 * settings, 4 ask for the notification permission.
 */
public final class NzbTabClickListener implements View.OnClickListener {
    public final int kind;
    public NzbTabFragment fragment;

    public NzbTabClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                fragment.startDownloadService(true);
                break;
            case 1:
                fragment.confirmQuit();
                break;
            case 2:
                Intent settingsIntent = new Intent(fragment.requireActivity(), Preferences.class);
                // The extra is true when the app is the full version or the trial is not over.
                settingsIntent.putExtra("paid", PremiumCheck.fullVersion || !FileUtils2.isTrialOver(FragmentTabsPager.prefs));
                fragment.startActivity(settingsIntent);
                break;
            case 3:
                // The "package:" URI opens the all-files access page for this app only.
                Intent accessIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + fragment.requireActivity().getPackageName()));
                fragment.startActivity(accessIntent);
                break;
            // Kind 4 and any unlisted kind land here, and the permission request uses request code
            // 0.
            default:
                ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
    }
}
