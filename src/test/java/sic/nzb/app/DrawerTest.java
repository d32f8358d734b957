/*
 * Drives the main screen's navigation drawer and checks where each item leads. The select helper
 * fires a menu item by id and then drains the main looper, so the started activity or service, the
 * latest dialog, the fragment or the snackbar can be read from Robolectric shadows right away. The
 * first test walks all eight items on one activity in order. Each getNextStartedActivity call
 * consumes one recorded intent, so every item checked that way must start exactly one activity, or
 * the later checks read the wrong intent. The second test makes activity resolution strict, so the
 * store link has nowhere to go.
 */
package sic.nzb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sic.nzb.app.tutorial.NzbTutorialActivity;
import unnamed.ConfigureHost;

/** Each drawer item opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private static void select(FragmentTabsPager activity, int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // performIdentifierAction invokes the item as a selection would, without opening the
        // drawer; idle then runs whatever the handler posted to the main thread.
        nav.getMenu().performIdentifierAction(id, 0);
        MainScreen.idle();
    }

    @Test
    public void drawerItemsOpenWhatTheyName() {
        FragmentTabsPager activity = MainScreen.open();

        select(activity, R.id.nav_settings);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Preferences.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("paid", false)); // the trial runs

        select(activity, R.id.nav_donate);
        assertEquals(BuyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        select(activity, R.id.nav_tutorial);
        Intent tutorial = shadowOf(activity).getNextStartedActivity();
        assertEquals(NzbTutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        // The default of 0 for a missing extra makes the check fail if the tutorial is not asked
        // for page 1.
        assertEquals(1, tutorial.getIntExtra("page", 0));

        select(activity, R.id.nav_help);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        select(activity, R.id.nav_rate);
        Intent market = shadowOf(activity).getNextStartedActivity();
        // The expected URI is built from the activity's own package name, so it matches under any
        // application id.
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());

        select(activity, R.id.nav_about);
        // find compares the whole text with equals, so any change to the about text must be
        // mirrored here exactly; dismissing the dialog keeps it from being the latest dialog in
        // later steps.
        TextView about = (TextView) MainScreen.find(MainScreen.latestDialog().getWindow().getDecorView(),
                "NZB Leech 1.0\nA Usenet downloader: it loads NZB files, downloads, repairs and extracts their files.\n"
                        + "Help: https://app-help.example/help\n");
        assertNotNull(about);
        MainScreen.latestDialog().dismiss();

        select(activity, R.id.nav_servers);
        // The fragment manager holds the dialog fragment under this tag only after select has
        // idled the looper.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof ConfigureHost);

        select(activity, R.id.startNzbMonitor);
        // The service is started through the application context, so the intent is read from the
        // application's shadow, not the activity's.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadServiceName.NAME, service.getComponent().getClassName());
        assertTrue(service.getBooleanExtra("startNzbMonitor", false));
        String shown = MainScreen.snackbars(activity);
        // Passing shown as the failure message prints the texts that were on screen if the
        // monitoring text is missing.
        assertTrue(shown, shown.contains(activity.getString(R.string.monitoringForNzbFiles)));
    }

    @Test
    public void rateWithoutStoreShowsToast() {
        FragmentTabsPager activity = MainScreen.open();
        // With checkActivities on, Robolectric throws when no activity resolves a started intent,
        // as on a phone without a store; the toast is what the app shows then.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        select(activity, R.id.nav_rate);

        assertEquals("Could not launch market", ShadowToast.getTextOfLatestToast());
    }

    /** The class name of the download service that the monitor item starts. */
    private static final class DownloadServiceName {
        static final String NAME = "sic.nzb.app.DownloadService";
    }
}
