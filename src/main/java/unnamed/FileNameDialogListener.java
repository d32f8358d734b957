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

    public FileNameDialogListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                FileManagerActivity fileManagerActivity = this.activity;
                String name = this.nameInput.getText().toString();
                boolean flag = FileManagerActivity.libraryLoaded;
                // An empty name creates nothing and shows no message.
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                File childFile = FileUtils.getChildFile(fileManagerActivity.currentDirectory, name);
                // File.mkdirs also returns false when the folder already exists, so an existing
                // name shows the error toast.
                if (childFile.mkdirs()) {
                    fileManagerActivity.navigateTo(childFile);
                    return;
                } else {
                    Toast.makeText(fileManagerActivity.getActivity(), R.string.error_creating_new_folder, 0).show();
                    return;
                }
            default:
                FileManagerActivity fileManagerActivity2 = this.activity;
                // Only this branch trims; mode 0 uses the name exactly as typed.
                fileManagerActivity2.extensionFilter = this.nameInput.getText().toString().trim();
                fileManagerActivity2.refreshList();
                return;
        }
    }
}
