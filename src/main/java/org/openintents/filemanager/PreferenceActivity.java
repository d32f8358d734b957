/*
 * A settings screen with a list of bookmark entries marked for deletion, and a helper that empties
 * that list and then closes the screen.
 */
package org.openintents.filemanager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedList;

/** The file manager's settings screen; bookmarksToDelete holds the bookmark uris marked for deletion. */
public class PreferenceActivity extends AppCompatActivity {
    public final LinkedList bookmarksToDelete = new LinkedList();

    /** Forgets the marked bookmarks and closes the screen. */
    public static void clearAndFinish(PreferenceActivity activity) {
        // The marks are dropped before finish, so none are left on the list after the screen
        // closes.
        activity.bookmarksToDelete.clear();
        activity.finish();
    }
}
