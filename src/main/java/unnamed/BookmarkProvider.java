/*
 * Holds the file manager's bookmark content URI, parsed once when the class loads.
 */
package unnamed;

import android.net.Uri;

/** The file manager's bookmarks content uri. */
public final class BookmarkProvider {
    public static final Uri uri = Uri.parse("content://org.openintents.filemanager.bookmarks/bookmarks");
}
