/*
 * Deletes the file manager's context file when the confirm button is pressed, depth first.
 * deleteTree removes every child before its parent and stops at the first failure, then a toast
 * reports the outcome and the list is refreshed.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

import org.openintents.filemanager.FileManagerActivity;

import sic.nzb.app.R;

/** Kind 0: the delete confirm deletes the long-pressed file (a folder with its contents). */
public final class DeleteListener implements DialogInterface.OnClickListener {
    public final int kind;
    public Object owner;

    public DeleteListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileManagerActivity activity = (FileManagerActivity) owner;
        boolean deleted = deleteTree(activity, activity.contextFile);
        Toast.makeText(activity.getActivity(), deleted ? R.string.fm_file_deleted : R.string.fm_error_deleting,
                Toast.LENGTH_SHORT).show();
        // Refreshes even when deletion failed, because part of a tree may already be gone.
        activity.refreshList();
    }

    public static boolean deleteTree(FileManagerActivity activity, File file) {
        // listFiles returns null for a plain file or an unreadable folder, so those cases go
        // straight to the single delete below.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!deleteTree(activity, child)) {
                    // Stops at the first child that fails and leaves the remaining children and
                    // the parent in place.
                    return false;
                }
            }
        }
        // The parent is deleted only after all of its children succeeded, so a folder is never
        // removed while it still holds entries.
        return StorageUtils.deleteFileOrDocument(file, activity.getActivity(), activity.getSdCardTreeUri());
    }
}
