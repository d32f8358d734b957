/*
 * Handles the file manager's dialog buttons, with kind choosing the action, and owner must be the
 * FileManagerActivity. Delete removes each selected entry and then reloads the list once. The
 * rename steps rely on contextFile, pendingPath, overwriteName and pendingText, which earlier
 * steps left on the activity. A confirmed extension change either renames directly or first asks
 * before overwriting an existing target.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;

import org.openintents.filemanager.FileManagerActivity;
import org.openintents.filemanager.util.FileUtils;

import sic.nzb.app.BuyActivity;

/**
 * The file manager's dialog buttons: 0 delete the selected entries, 1 overwrite cancelled,
 * 2 overwrite confirmed, 3 extension change cancelled, 4 extension change confirmed, 5 donate.
 */
public final class ActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public Object owner;

    public ActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileManagerActivity activity = (FileManagerActivity) owner;
        switch (kind) {
            case 0:
                for (FileEntry entry : activity.selectableItems) {
                    if (entry.selected) {
                        // Each selected name is resolved under currentDirectory and handed to
                        // DeleteListener.deleteTree.
                        DeleteListener.deleteTree(activity, FileUtils.getChildFile(activity.currentDirectory, entry.name));
                    }
                }
                // The list is refreshed once, after all deletions, so it shows the folder's final
                // contents.
                activity.refreshList();
                return;
            case 2:
                // The rename waiting on this confirm: contextFile becomes the name asked about.
                if ("action_rename".equals(activity.pendingText)) {
                    // The target is overwriteName under currentDirectory. The SD card tree uri
                    // goes with the call together with the context.
                    activity.renameFile(activity.contextFile, FileUtils.getChildFile(activity.currentDirectory, activity.overwriteName),
                            activity.getContext(), activity.getSdCardTreeUri());
                }
                return;
            case 4: {
                // The new extension is wanted: go on with the rename, asking first before overwriting.
                File target = FileUtils.getChildFile(activity.currentDirectory, activity.pendingPath);
                // When the target name is taken, pendingText is set to "action_rename". The
                // overwrite confirm (case 2) checks that value before it renames.
                if (target.exists()) {
                    activity.pendingText = "action_rename";
                    activity.createDialog(9).show();
                } else {
                    activity.renameFile(activity.contextFile, target, activity.getContext(), activity.getSdCardTreeUri());
                }
                return;
            }
            case 5:
                // The donate button opens BuyActivity.
                activity.startActivity(new Intent(activity.requireContext(), BuyActivity.class));
                return;
            default:
                // Kinds 1, 3 and any other kind just close the dialog.
                dialog.dismiss();
        }
    }
}
