/*
 * Handles the file manager's toolbar buttons, with kind choosing the button's action. owner must
 * hold the FileManagerActivity before the first click. Pick, move and copy end the screen with a
 * result for the caller. Delete only opens a confirm dialog when something is selected. Select-all
 * flips every entry's selected flag, then updates the check icon and the list.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import org.openintents.filemanager.FileManagerActivity;
import org.openintents.filemanager.util.FileUtils;

/**
 * The file manager's buttons: 0 pick (file or folder), 1 move and 2 copy of the selection (the
 * selected files go back to the caller), 3 delete the selection, 4 select or clear all, 5 go to
 * the typed path.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * This is cast to FileManagerActivity on every click, so it must be set to one.
     */
    public Object owner;

    public ActionClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FileManagerActivity activity = (FileManagerActivity) owner;
        switch (kind) {
            case 0: {
                // In directory mode the current folder is the answer. Otherwise it is the name
                // typed in filenameInput under that folder, for example /sdcard with "a.txt" gives
                // /sdcard/a.txt.
                File picked = activity.pickMode == FileManagerActivity.CHOICE_MODE_DIRECTORY
                        ? activity.currentDirectory
                        : FileUtils.getChildFile(activity.currentDirectory, activity.filenameInput.getText().toString());
                // -1 is Activity.RESULT_OK. The picked file goes back as the result intent's data
                // uri.
                activity.requireActivity().setResult(-1, new Intent().setData(Uri.fromFile(picked)));
                activity.requireActivity().finish();
                return;
            }
            case 1:
            case 2: {
                // With nothing selected the screen stays open and no result is set.
                if (!FileManagerActivity.hasSelection(activity)) {
                    return;
                }
                ArrayList<Uri> uris = new ArrayList<>();
                for (FileEntry entry : activity.selectableItems) {
                    if (entry.selected) {
                        // Each uri is built from currentDirectory plus the entry's name, so only
                        // entries of the folder being shown can be returned.
                        uris.add(Uri.fromFile(FileUtils.getChildFile(activity.currentDirectory, entry.name)));
                    }
                }
                // The action tells the caller whether to move or copy. The file uris travel in
                // EXTRA_STREAM.
                Intent result = new Intent(kind == 1 ? "org.openintents.action.MOVE" : "org.openintents.action.COPY");
                result.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                activity.requireActivity().setResult(-1, result);
                activity.requireActivity().finish();
                return;
            }
            case 3:
                if (FileManagerActivity.hasSelection(activity)) {
                    activity.createDialog(4).show();
                }
                return;
            case 4: {
                // all stays true only when every entry is selected. An empty list counts as all
                // selected. For example, entries [selected, unselected] give false, so both become
                // selected and the checked icon is shown.
                boolean all = true;
                for (FileEntry entry : activity.selectableItems) {
                    all &= entry.selected;
                }
                for (FileEntry entry : activity.selectableItems) {
                    entry.selected = !all;
                }
                // The icon shows the new state: unchecked after clearing, checked after selecting
                // all.
                activity.checkIcon.setImageDrawable(all ? activity.uncheckedDrawable : activity.checkedDrawable);
                // Rows are redrawn so that their checkboxes match the flipped flags.
                activity.fileAdapter.notifyDataSetChanged();
                return;
            }
            default:
                // Kind 5, and any kind not listed above, lands here.
                FileManagerActivity.navigateToTypedPath(activity);
        }
    }
}
