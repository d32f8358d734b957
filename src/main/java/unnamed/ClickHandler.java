/*
 * A single dialog click listener whose action is chosen by kind. Its creator sets owner and
 * payload to the objects each branch casts them to. Kind 0 copies a path to the clipboard, kind 1
 * records EULA acceptance and starts storage setup, kind 2 opens the tapped directory entry, and
 * kind 3 checks and then performs a rename. Any other kind removes the search details dialog,
 * switches the pager to its first page and posts a follow-up task.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;

import org.openintents.filemanager.FileManagerActivity;
import org.openintents.filemanager.util.FileUtils;

import sic.nzb.app.FragmentTabsPager;
import sic.nzb.app.R;

public final class ClickHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. owner and payload must hold the types that branch casts to,
     * or a ClassCastException follows.
     */
    public final int kind;
    public Object owner;
    public Object payload;

    public ClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                Context ctx = (Context) owner;
                String sdcardPath = (String) payload;
                // Looks up the clipboard service by its string name "clipboard".
                ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService("clipboard");
                ClipData clip = ClipData.newPlainText("sdcard-path", sdcardPath);
                clipboard.setPrimaryClip(clip);
                Toast toast = Toast.makeText(ctx, R.string.preferences_copied_to_clipboard, Toast.LENGTH_LONG);
                toast.show();
                return;
            }
            case 1: {
                SharedPreferences sharedPref = (SharedPreferences) owner;
                FragmentTabsPager tabs = (FragmentTabsPager) payload;
                Class<ParcelWriter> cls = ParcelWriter.class;
                // Acquires and releases the lock without doing work inside it.
                synchronized (cls) {
                }
                // apply persists the flag asynchronously, so storage setup proceeds without
                // waiting for the write.
                sharedPref.edit().putBoolean("eula.accepted_v2", true).apply();
                tabs.ensureStorageSetup();
                return;
            }
            case 2: {
                FileManagerActivity activity = (FileManagerActivity) owner;
                List fileEntries = (ArrayList) payload;
                // which is the index of the tapped item, so the payload list must be in the same
                // order as the items shown.
                PathSegment chosen = (PathSegment) fileEntries.get(which);
                // Entries with no file are ignored.
                if (chosen != null && chosen.file != null) {
                    File file = chosen.file;
                    activity.openDirectoryWithAccessCheck(file);
                }
                return;
            }
            case 3: {
                FileManagerActivity activity = (FileManagerActivity) owner;
                EditText input = (EditText) payload;
                Uri sdCardTreeUri = activity.getSdCardTreeUri();
                File sourceFile = activity.contextFile;
                String newName = input.getText().toString();
                Context ctx = activity.getContext();
                // These are stored before any branch, so they are set whether a confirmation
                // dialog is shown or the rename runs at once.
                activity.pendingName = sourceFile.getName();
                activity.pendingPath = newName;
                activity.overwriteName = newName;
                // Only non-empty names of non-directories are checked: an extension change such as
                // a.txt to a.zip shows dialog 10 instead of renaming.
                if (newName != null && newName.length() > 0 && !sourceFile.isDirectory()) {
                    String targetExt = FileUtils.getExtension(newName);
                    String sourceExt = FileUtils.getExtension(sourceFile.getName());
                    if (!targetExt.equals(sourceExt)) {
                        activity.createDialog(10).show();
                        return;
                    }
                }
                // If the target already exists, dialog 9 is shown with pendingText marking a
                // rename. Otherwise the rename runs at once with the SD card tree URI.
                File target = FileUtils.getChildFile(activity.currentDirectory, newName);
                if (target.exists()) {
                    activity.pendingText = "action_rename";
                    activity.createDialog(9).show();
                    return;
                } else {
                    activity.renameFile(sourceFile, target, ctx, sdCardTreeUri);
                    return;
                }
            }
            default: {
                FragmentTabsPager.DownloadConfirmFragment confirmFragment = (FragmentTabsPager.DownloadConfirmFragment) owner;
                String selectedId = (String) payload;
                FragmentManager fragmentManager = confirmFragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Any earlier details dialog is removed in the same transaction and also
                // dismissed.
                DialogFragment prevDialog = (DialogFragment) confirmFragment.requireActivity().getSupportFragmentManager().findFragmentByTag("fragment_search_details");
                if (prevDialog != null) {
                    transaction.remove(prevDialog);
                    prevDialog.dismiss();
                }
                transaction.addToBackStack(null);
                transaction.commit();
                Class<ParcelWriter> cls = ParcelWriter.class;
                // Acquires and releases the lock without doing work inside it.
                synchronized (cls) {
                }
                FragmentTabsPager tabs = (FragmentTabsPager) confirmFragment.requireActivity();
                // The static path is set before switching to page 0 and posting the task, so the
                // posted task sees it when the view's queue runs it.
                FragmentTabsPager.pendingNzbPath = selectedId;
                FragmentTabsPager.pager.setCurrentItem(0, false);
                View view = FragmentTabsPager.pager;
                CacheCleaner task = new CacheCleaner(11);
                task.target = tabs;
                // The fence orders the write of the task's target before the task is handed to the
                // view.
                VarHandle.storeStoreFence();
                view.post(task);
                return;
            }
        }
    }
}
