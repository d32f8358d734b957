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

import java.io.File;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;

import org.openintents.filemanager.FileManagerActivity;
import org.openintents.filemanager.util.FileUtils;

import sic.nzb.app.FragmentTabsPager;
import sic.nzb.app.R;

public final class ClickHandler implements DialogInterface.OnClickListener {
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
                String sdcardPathStr = (String) payload;
                ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService("clipboard");
                ClipData clip = ClipData.newPlainText("sdcard-path", sdcardPathStr);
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
                sharedPref.edit().putBoolean("eula.accepted_v2", true).apply();
                tabs.ensureStorageSetup();
                return;
            }
            case 2: {
                FileManagerActivity activity = (FileManagerActivity) owner;
                List fileEntries = (ArrayList) payload;
                boolean enabled = FileManagerActivity.a1;
                FileEntry chosen = (FileEntry) fileEntries.get(which);
                if (chosen != null && chosen.file != null) {
                    File file = chosen.file;
                    activity.i0(file);
                }
                return;
            }
            case 3: {
                FileManagerActivity activity = (FileManagerActivity) owner;
                EditText input = (EditText) payload;
                boolean enabled = FileManagerActivity.a1;
                Uri sdCardTreeUri = activity.g0();
                File sourceFile = activity.p0;
                String newName = input.getText().toString();
                Context ctx = activity.i();
                activity.N0 = sourceFile.getName();
                activity.O0 = newName;
                activity.M0 = newName;
                if (newName != null && newName.length() > 0 && !sourceFile.isDirectory()) {
                    String targetExt = FileUtils.a(newName);
                    String sourceExt = FileUtils.a(sourceFile.getName());
                    if (!targetExt.equals(sourceExt)) {
                        activity.j0(10).show();
                        return;
                    }
                }
                File target = FileUtils.b(activity.j0, newName);
                if (target.exists()) {
                    activity.P0 = "action_rename";
                    activity.j0(9).show();
                    return;
                } else {
                    activity.n0(sourceFile, target, ctx, sdCardTreeUri);
                    return;
                }
            }
            default: {
                FragmentTabsPager.DownloadConfirmFragment confirmFragment = (FragmentTabsPager.DownloadConfirmFragment) owner;
                String selectedId = (String) payload;
                o60 fm = confirmFragment.g().n();
                FragmentTx transaction = new FragmentTx(fm);
                DialogHost prevDialog = (DialogHost) confirmFragment.g().n().C("fragment_search_details");
                if (prevDialog != null) {
                    transaction.remove(prevDialog);
                    prevDialog.dismissDialog(false, false);
                }
                transaction.addToBackStack(null);
                transaction.commit(false);
                Class<ParcelWriter> cls = ParcelWriter.class;
                // Acquires and releases the lock without doing work inside it.
                synchronized (cls) {
                }
                FragmentTabsPager tabs = (FragmentTabsPager) confirmFragment.g();
                FragmentTabsPager.savedString = selectedId;
                FragmentTabsPager.pager.b(0, false);
                View view = FragmentTabsPager.pager;
                CacheCleaner task = new CacheCleaner(11);
                task.target = tabs;
                VarHandle.storeStoreFence();
                view.post(task);
                return;
            }
        }
    }
}
