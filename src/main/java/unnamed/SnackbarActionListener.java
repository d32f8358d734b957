/*
 * Opens the system screen for granting this app access to all files when the snackbar action is
 * tapped.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import org.openintents.filemanager.FileManagerActivity;

/** Kind 2: the file manager's "needs all files access" snackbar opens the system grant screen. */
public final class SnackbarActionListener implements View.OnClickListener {
    public final int kind;
    public Object owner;

    public SnackbarActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // owner must be a FileManagerActivity set before the click, or the cast fails.
        FileManagerActivity activity = (FileManagerActivity) owner;
        // The "package:" URI makes the settings screen open on this app's own entry. The action
        // exists from Android 11.
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.requireContext().getPackageName()));
        activity.startActivity(intent);
    }
}
