/*
 * Covers the first start: a license dialog comes before anything else, accepting it records the
 * acceptance and creates the storage folders, and refusing or cancelling finishes the activity.
 * Each test sets the external storage state through ShadowEnvironment before launching, because
 * the setup that follows acceptance depends on it: unmounted storage yields an error dialog and
 * leaves "date3" empty. The preferences checked are the ones NzbSetup.getPrefs returns, while
 * acceptance is kept in a separate "eula" file. The last test denies the all-files-access app op
 * and follows the snackbar's action to the system settings screen.
 */
package sic.nzb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.NzbSetup;

/** The license on first run, then the storage setup. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Test
    public void acceptStoresLicenseAndSetsUpStorage() {
        MainScreen.mountStorage();
        FragmentTabsPager activity = MainScreen.launch().get();
        assertEquals(activity.getString(R.string.eula_title), MainScreen.dialogTitle(MainScreen.latestDialog()));
        assertTrue(MainScreen.dialogMessage(MainScreen.latestDialog()).toString().startsWith("NZB Leech - License agreement"));
        // Read just before the click, so a date3 no earlier than this proves the accept click
        // itself wrote it.
        long before = System.currentTimeMillis();

        MainScreen.clickLatestDialog(DialogInterface.BUTTON_POSITIVE);

        assertTrue(activity.getSharedPreferences("eula", 0).getBoolean("eula.accepted_v2", false));
        SharedPreferences prefs = NzbSetup.getPrefs(activity);
        // Each folder must both carry the expected last name and exist on disk after the click.
        assertTrue(new File(prefs.getString("cacheDirectory", "")).getPath().endsWith("nzbcache"));
        assertTrue(new File(prefs.getString("cacheDirectory", "")).isDirectory());
        assertTrue(new File(prefs.getString("nzbDownloadDirectory", "")).getPath().endsWith("nzbdownload"));
        assertTrue(new File(prefs.getString("nzbDownloadDirectory", "")).isDirectory());
        assertTrue(new File(prefs.getString("nzbDirectory", "")).isDirectory());
        assertTrue(new File(prefs.getString("nzbQueueFolder", "")).isDirectory());
        assertTrue(Long.parseLong(prefs.getString("date3", "")) >= before);
        // Accepting keeps the activity running, unlike the refuse and cancel cases below.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refuseOrCancelFinishes() {
        MainScreen.mountStorage();
        FragmentTabsPager refused = MainScreen.launch().get();
        MainScreen.clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(refused.isFinishing());

        // A second launch shows the license again because nothing was accepted the first time.
        FragmentTabsPager cancelled = MainScreen.launch().get();
        // cancel takes the dialog's cancel path, as the back key does, instead of a button; idle
        // runs the listener that finishes the activity.
        MainScreen.latestDialog().cancel();
        MainScreen.idle();
        assertTrue(cancelled.isFinishing());
        assertFalse(cancelled.getSharedPreferences("eula", 0).getBoolean("eula.accepted_v2", false));
    }

    @Test
    public void anNzbOpenedOnAFreshInstallIsNotOfferedBeforeTheLicense() {
        MainScreen.mountStorage();
        File nzb = new File(RuntimeEnvironment.getApplication().getCacheDir(), "opened.nzb");
        // Starts with a view intent for an NZB file, as when another app opens one; exactly one
        // dialog, the license, may be shown, so the file is not offered first.
        FragmentTabsPager activity = Robolectric.buildActivity(FragmentTabsPager.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(nzb))).setup().get();
        MainScreen.idle();

        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(activity.getString(R.string.eula_title), MainScreen.dialogTitle(MainScreen.latestDialog()));
    }

    @Test
    public void storageNotMountedShowsError() {
        ShadowEnvironment.addExternalDir("sdcard");
        // Only the state changes here; the license still shows and is accepted, and the setup then
        // replaces it with the error dialog.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        FragmentTabsPager activity = MainScreen.launch().get();
        MainScreen.clickLatestDialog(DialogInterface.BUTTON_POSITIVE);

        assertEquals(activity.getString(R.string.access_sdcard_error), MainScreen.dialogMessage(MainScreen.latestDialog()).toString());
        assertEquals("", NzbSetup.getPrefs(activity).getString("date3", ""));
    }

    @Test
    public void withoutAllFilesAccessTheSnackbarOpensItsSettings() {
        Context context = RuntimeEnvironment.getApplication();
        // MODE_ERRORED on this app op makes the app see no all-files access; it is set before open
        // so the check at start sees it.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                context.getApplicationInfo().uid, context.getPackageName(), AppOpsManager.MODE_ERRORED);
        FragmentTabsPager activity = MainScreen.open();
        String text = "Nzb Leech needs all files access to work";
        assertTrue(MainScreen.snackbars(activity), MainScreen.snackbars(activity).contains(text));

        // The action button is found next to the text view whose text is exactly this string.
        MainScreen.snackbarAction(activity, text).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, started.getAction());
        assertEquals("package:" + activity.getPackageName(), started.getDataString());
    }
}
