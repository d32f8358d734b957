/*
 * Handles the positive button of a one-field text dialog for a file manager. Both the activity and
 * the nameInput fields must be set before the click arrives.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import org.openintents.filemanager.FileManagerActivity;
import org.openintents.filemanager.util.FileUtils;

import sic.nzb.app.R;

/**
 * Mode 0 creates a folder from the entered name; any other mode stores the trimmed name and calls
 * refreshList.
 */
public final class FileNameDialogListener implements DialogInterface.OnClickListener {
    public FileManagerActivity activity;
    public final int mode;
    public EditText nameInput;

    public FileNameDialogListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 takes the text untrimmed, so leading or trailing spaces become part of the folder
        // name. The default branch trims its text.
        switch (this.mode) {
            case 0:
                FileManagerActivity fileManagerActivity = this.activity;
                String name = this.nameInput.getText().toString();
                // An empty name closes the action with no folder created and no message shown.
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                File childFile = FileUtils.getChildFile(fileManagerActivity.currentDirectory, name);
                // mkdirs() returns false both when creation fails and when the directory already
                // exists, so entering an existing folder name shows the error toast.
                if (childFile.mkdirs()) {
                    fileManagerActivity.navigateTo(childFile);
                    return;
                } else {
                    Toast.makeText(fileManagerActivity.getActivity(), R.string.error_creating_new_folder, Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                FileManagerActivity manager = this.activity;
                // Storing an empty string here is allowed; refreshList then re-reads the list
                // using the new value.
                manager.extensionFilter = this.nameInput.getText().toString().trim();
                manager.refreshList();
                return;
        }
    }
}
