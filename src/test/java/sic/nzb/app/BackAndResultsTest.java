/*
 * Drives the main tab activity under Robolectric to check how back presses interact with the file
 * manager on the third page, and how the activity handles a new VIEW intent, a denied notification
 * permission and a cancelled activity result. enterFolder polls the file list until a row showing
 * "Movies" is bound and clicks it, so the back tests start one folder deep. FragmentTabsPager
 * keeps pager and intentUri in statics shared across tests, so the second test clears intentUri
 * after checking it.
 */
package sic.nzb.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.openintents.filemanager.FileManagerActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.NzbSetup;

/** Back on the Files tab, the kept intent Uri and the permission/grant results. */
@RunWith(RobolectricTestRunner.class)
public class BackAndResultsTest {

    /** Opens the folder "Movies" in the file list, as a user taps it. */
    private static void enterFolder(FileManagerActivity files) throws InterruptedException {
        // Polls up to 400 times, 50 ms apart (about 20 seconds), because rows are bound only after
        // the folder listing loads.
        for (int i = 0; i < 400; i++) {
            // Runs pending main-looper work so the adapter can bind new rows before they are
            // counted.
            MainScreen.idle();
            for (int row = 0; row < files.recyclerView.getChildCount(); row++) {
                View item = files.recyclerView.getChildAt(row);
                // Searches each row's view tree for the text, so the first row containing it is
                // clicked.
                if (MainScreen.find(item, "Movies") != null) {
                    item.performClick();
                    MainScreen.idle();
                    return;
                }
            }
            Thread.sleep(50);
        }
        // Reports the directory, whether the folder exists on disk and how many rows were bound,
        // to tell a missing folder from a list that never filled.
        fail("no row for the folder Movies in " + files.currentDirectory + " (exists: "
                + new File(files.currentDirectory, "Movies").isDirectory() + ", rows: " + files.recyclerView.getChildCount() + ")");
    }

    /** The back key as the activity receives it. */
    private static boolean backKey(FragmentTabsPager activity) {
        // Calls onKeyDown directly, so the returned boolean shows whether the activity consumed
        // the key.
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backOnFilesTabWalksTheFileManagerFirst() throws Exception {
        MainScreen.mountStorage();
        // A folder on the phone's storage, where the file manager opens.
        new File(Environment.getExternalStorageDirectory(), "Movies").mkdirs();
        FragmentTabsPager activity = MainScreen.open();
        // Page index 2 is the Files page, the same index used to fetch its fragment from the
        // adapter below.
        FragmentTabsPager.pager.setCurrentItem(2, false);
        MainScreen.idle();
        FileManagerActivity files = (FileManagerActivity) activity.pagerAdapter.getItem(2);

        enterFolder(files);
        // One folder entered makes stepsBack 1; a consumed back key brings it to 0 and leaves the
        // activity running.
        assertEquals(1, files.stepsBack);
        assertTrue(backKey(activity));
        assertEquals(0, files.stepsBack);
        assertFalse(activity.isFinishing());

        enterFolder(files);
        // The same unwinding, this time through the back dispatcher that system back gestures use.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(0, files.stepsBack);
        assertFalse(activity.isFinishing());

        // With stepsBack at 0 there is nothing left to unwind, so this back finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newIntentUriAndPermissionResults() {
        FragmentTabsPager activity = MainScreen.open();

        Uri nzb = Uri.parse("file:///sdcard/Download/example.nzb");
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, nzb));
        assertEquals(nzb, FragmentTabsPager.intentUri);
        // intentUri is static, so it is reset to keep this Uri out of later tests.
        FragmentTabsPager.intentUri = null;

        // A denial for request code 0 must show the snackbar whose action asks again.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        String text = "Show download progress in notification.";
        String shown = MainScreen.snackbars(activity); assertTrue(shown, shown.contains(text));
        MainScreen.snackbarAction(activity, text).performClick();
        // The retry must reuse request code 0 and ask only for the notification permission.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);

        // Setting the flag true first, then reading it with default true, proves the cancelled
        // result wrote false rather than the key being absent.
        NzbSetup.getPrefs(activity).edit().putBoolean("moveSdCardRoot", true).apply();
        activity.onActivityResult(8273, Activity.RESULT_CANCELED, null);
        assertFalse(NzbSetup.getPrefs(activity).getBoolean("moveSdCardRoot", true));
    }
}
