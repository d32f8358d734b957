/*
 * Dialog click handler for a bookmark list. The clicked row's "path" column becomes a File, and
 * the file manager in owner navigates there.
 */
package unnamed;

import android.content.DialogInterface;
import android.database.Cursor;

import java.io.File;

import org.openintents.filemanager.FileManagerActivity;

/** Kind 0: a bookmark picked in the list goes to its path (column "path" of the row shown). */
public final class BookmarkListener implements DialogInterface.OnClickListener {
    public final int kind;
    public Object owner;
    public Cursor cursor;

    public BookmarkListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the clicked position. If the cursor cannot move there nothing happens. owner
        // must be a FileManagerActivity, and a missing column makes getColumnIndexOrThrow throw.
        if (cursor.moveToPosition(which)) {
            ((FileManagerActivity) owner).navigateTo(new File(cursor.getString(cursor.getColumnIndexOrThrow("path"))));
        }
    }
}
