/*
 * Checks the trial as the activity sees it on resume. While the trial runs, the activity only
 * shows its notice. Once it is over, the activity turns the premium settings back to basic values,
 * shows the expired dialog and offers a donate snackbar. After editing preferences, each test
 * forces another resume with pause().resume() and idles before asserting. date3 holds the trial
 * start as text; a start eight days back, unreadable text and a date sixty days ahead all count as
 * over.
 */
package sic.nzb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.NzbSetup;
import unnamed.PremiumCheck;

/** The trial, as the code has it; the billing stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class TrialTest {

    @Test
    public void runningTrialShowsItsNotice() {
        FragmentTabsPager activity = MainScreen.open();

        assertFalse(PremiumCheck.fullVersion);
        assertTrue(activity.appConfig.enabled);
        String shown = MainScreen.snackbars(activity);
        assertTrue(shown, shown.contains(activity.getString(R.string.after_7_days_premium_will_expire)));
    }

    @Test
    public void trialOverResetsPremiumSettingsOnce() {
        ActivityController<FragmentTabsPager> controller = MainScreen.openController();
        FragmentTabsPager activity = controller.get();
        SharedPreferences prefs = NzbSetup.getPrefs(activity);
        // Every premium setting is turned on first, and the trial start is put eight days back,
        // past the seven days the notice names, so each reset below shows.
        prefs.edit().putBoolean("queueNzbs", true).putBoolean("parRepair", true).putString("speedLimit", "500")
                .putBoolean("server3Enabled", true).putInt("serverV21Connections", 20)
                .putString("date3", "" + (System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000)).apply();

        controller.pause().resume();
        MainScreen.idle();

        // With defaults of true, these pass only when false is actually stored, not merely when a
        // key is absent; that includes extractFiles and deleteArchives, which were never set.
        assertFalse(prefs.getBoolean("queueNzbs", true));
        assertFalse(prefs.getBoolean("parRepair", true));
        assertFalse(prefs.getBoolean("extractFiles", true));
        assertFalse(prefs.getBoolean("deleteArchives", true));
        assertEquals("0", prefs.getString("speedLimit", ""));
        for (int i = 2; i <= 6; i++) {
            assertFalse(prefs.getBoolean("server" + i + "Enabled", true));
        }
        // The 20 connections set above come back as 4.
        assertEquals(4, prefs.getInt("serverV21Connections", 0));
        AlertDialog dialog = MainScreen.latestDialog();
        assertEquals(activity.getString(R.string.trial_expired), MainScreen.dialogMessage(dialog).toString());
        String donate = "Donate to enable all features.";
        assertTrue(MainScreen.snackbars(activity).contains(donate));
        MainScreen.snackbarAction(activity, donate).performClick();
        // The snackbar action starts BuyActivity; Robolectric records it as the next started
        // activity instead of launching it.
        assertEquals(BuyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        dialog.dismiss();
        // After the reset has run once, re-enabling a setting and resuming again leaves the
        // setting on and shows no dialog.
        prefs.edit().putBoolean("queueNzbs", true).apply();
        controller.pause().resume();
        MainScreen.idle();
        assertNull(MainScreen.latestDialog());
        assertTrue(prefs.getBoolean("queueNzbs", false));
    }

    @Test
    public void unreadableOrFutureTrialStartEndsTheTrial() {
        ActivityController<FragmentTabsPager> controller = MainScreen.openController();
        SharedPreferences prefs = NzbSetup.getPrefs(controller.get());
        // Tries an unreadable text and a start 60 days in the future. Each round clears
        // trialExpiredShown2 and turns queueNzbs on again, so both values are judged from the same
        // state.
        for (String start : new String[]{"last tuesday", "" + (System.currentTimeMillis() + 60L * 24 * 60 * 60 * 1000)}) {
            prefs.edit().putString("date3", start).putBoolean("trialExpiredShown2", false).putBoolean("queueNzbs", true).apply();
            controller.pause().resume();
            MainScreen.idle();
            assertFalse(start, prefs.getBoolean("queueNzbs", true));
            AlertDialog dialog = MainScreen.latestDialog();
            assertEquals(controller.get().getString(R.string.trial_expired), MainScreen.dialogMessage(dialog).toString());
            dialog.dismiss();
        }
    }
}
