/*
 * Checks the update check that runs on resume. The app records the time of each successful check
 * in last_update_check and skips the check while that time is recent. A failed check is logged and
 * records no time, and a snackbar appears only for a version newer than the installed one. The
 * check runs off the main thread, so the tests poll preferences, the log and the snackbars with
 * real sleeps. UpdateClient's static failNext and publishedVersion steer the answer and are shared
 * by every test in the JVM.
 */
package sic.nzb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import unnamed.NzbSetup;
import unnamed.UpdateClient;

/** The update check on resume, with the code's interval preferences. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private static long waitForCheck(SharedPreferences prefs, long old) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about 10 seconds, and returns the current value even if
        // it never changed, leaving the caller's assert to catch that.
        for (int i = 0; i < 200 && prefs.getLong("last_update_check", 0L) == old; i++) {
            Thread.sleep(50);
        }
        return prefs.getLong("last_update_check", 0L);
    }

    private static boolean errorLogged() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UpdateIntegration")) {
            // Matches the exact message under the UpdateIntegration tag.
            if (item.msg.equals("Error checking for updates")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void checksWhenDueAndSendsErrorsToTheFallback() throws Exception {
        long before = System.currentTimeMillis();
        ActivityController<FragmentTabsPager> controller = MainScreen.openController();
        SharedPreferences prefs = NzbSetup.getPrefs(controller.get());

        // The first resume checks: the converter records the time of the answer.
        long first = waitForCheck(prefs, 0L);
        assertTrue(first >= before);

        // Within the interval no check runs.
        controller.pause().resume();
        Thread.sleep(300);
        assertEquals(first, prefs.getLong("last_update_check", 0L));

        // Due again, but the source fails: the error is logged and no check time is recorded.
        long old = first - 25L * 60 * 60 * 1000;
        prefs.edit().putLong("last_update_check", old).apply();
        UpdateClient.failNext = new IOException("no answer");
        controller.pause().resume();
        for (int i = 0; i < 200 && !errorLogged(); i++) {
            Thread.sleep(50);
        }
        assertTrue(errorLogged());
        // The back-dated time is still stored, which shows that a failed check records nothing.
        assertEquals(old, prefs.getLong("last_update_check", 0L));
    }

    @After
    public void publishTheInstalledVersion() {
        // Clears the static version after each test, since it would otherwise carry into later
        // tests in the same JVM.
        UpdateClient.publishedVersion = null;
    }

    @Test
    public void onlyANewerPublishedVersionReachesTheUser() throws Exception {
        ActivityController<FragmentTabsPager> controller = MainScreen.openController();
        SharedPreferences prefs = NzbSetup.getPrefs(controller.get());
        waitForCheck(prefs, 0L);
        // the published version is the installed one
        assertFalse(MainScreen.snackbars(controller.get()).contains("is available"));

        UpdateClient.publishedVersion = "2.0";
        // Resetting the time to 0 makes the check due again, and waitForCheck then waits for the
        // value to move off 0.
        prefs.edit().putLong("last_update_check", 0L).apply();
        controller.pause().resume();
        waitForCheck(prefs, 0L);
        String shown = "";
        // The snackbar can appear after the time is stored, so it is polled for up to 2.5 seconds.
        for (int i = 0; i < 50 && !shown.contains("Version 2.0 is available"); i++) {
            Thread.sleep(50);
            shown = MainScreen.snackbars(controller.get());
        }
        assertTrue(shown, shown.contains("Version 2.0 is available"));
    }

    @Test
    public void disabledCheckDoesNothing() throws Exception {
        SharedPreferences prefs = NzbSetup.getPrefs(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("update_check_enabled", false).apply();

        MainScreen.open();
        Thread.sleep(300);

        // With the check disabled, no time is ever recorded.
        assertEquals(0L, prefs.getLong("last_update_check", 0L));
    }
}
