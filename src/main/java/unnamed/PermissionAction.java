/*
 * A click listener whose kind picks one of two permission actions on the main screen's activity.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import sic.nzb.app.FragmentTabsPager;

/**
 * Snackbar actions of the main screen: kind 0 asks again for the notification permission (request
 * 0), kind 1 opens the settings screen that grants all-files access.
 */
public final class PermissionAction implements View.OnClickListener {
    public final int kind;
    /**
     * Must be assigned before the first click; both branches dereference it.
     */
    public FragmentTabsPager activity;

    public PermissionAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 falls through to the all-files settings branch.
        if (kind == 0) {
            // The request code 0 is what the activity's permission-result callback receives for
            // this request.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
            return;
        }
        // The "package:" URI makes the settings screen open on this app's own entry rather than a
        // list of apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
