/*
 * File-system helpers: listing removable storage roots, deleting a file directly or through a
 * granted document tree, and closing cursors while ignoring failures.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;
import java.util.ArrayList;

/** Storage helpers of the file manager: SD-card roots and file deletion through a granted tree. */
public final class StorageUtils {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * The mount points of the removable storages (the part before "/Android/data" of each
     * secondary app folder), or null when there is none.
     */
    public static ArrayList getExternalStorageRoots(Context context) {
        ArrayList roots = new ArrayList();
        File[] dirs = context.getExternalFilesDirs(null);
        // Starts at 1 to skip the primary storage's entry at index 0; null entries are for volumes
        // that are unavailable.
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null) {
                String path = dirs[i].getAbsolutePath();
                // For example, "/storage/X/Android/data/pkg/files" yields "/storage/X". A path
                // that lacks the marker, or begins with it, is skipped.
                int end = path.lastIndexOf("/Android/data");
                if (end > 0) {
                    roots.add(path.substring(0, end));
                }
            }
        }
        // Returns null, not an empty list, when no removable root is found, so callers must check
        // for null.
        return roots.isEmpty() ? null : roots;
    }

    /** The body stands in ViewUtils. */
    public static Evaluator2 findOrCreateDocumentFile(File file, boolean isDirectory, Context context, Uri treeUri) {
        return ViewUtils.findOrCreateDocumentFile(file, isDirectory, context, treeUri);
    }

    /** Plain delete first; else, with a granted tree, through the document provider. */
    public static boolean deleteFileOrDocument(File file, Context context, Uri treeUri) {
        // File.delete fails on a non-empty directory or when write access is missing, and only
        // then is the tree tried.
        if (file.delete()) {
            return true;
        }
        if (treeUri != null) {
            Evaluator2 document = findOrCreateDocumentFile(file, file.isDirectory(), context, treeUri);
            if (document != null) {
                try {
                    // The document's uri is cast to Uri. Any provider exception turns into false
                    // instead of propagating.
                    return DocumentsContract.deleteDocument(context.getContentResolver(), (Uri) document.uri);
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * A null cursor is ignored, and exceptions from close are swallowed.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
    }
}
