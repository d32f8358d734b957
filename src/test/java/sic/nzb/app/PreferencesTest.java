/*
 * Robolectric tests that open the Preferences activity with a "paid" extra and drive its
 * SettingsFragment the way a user would. They then check what lands in the shared preferences, in
 * the separate "nobackup" preferences, in static fields of Preferences and in the dialogs shown.
 * The Preferences opened either straight from an Intent or through the main screen's drawer after
 * a trial start is written. setUp clears the static fields each test reads, and the After method
 * resets the night mode, so no state carries between tests. Connection tests poll a static message
 * that a worker thread sets, then sync with that thread's looper before reading the dialog.
 */
package sic.nzb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreference;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.NzbSetup;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /**
     * Application context from Robolectric; each test's writes go to the preferences reached
     * through it.
     */
    private Context context;
    private SharedPreferences prefs;
    /**
     * Set by open and replaced on every call; the helpers that read fragments or started
     * activities use the latest one.
     */
    private Preferences activity;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = NzbSetup.getPrefs(context);
        // These statics outlive one activity. The tests treat -1 as "no limit read yet", and
        // progressMessage is polled for non-null, so stale values would make later tests pass or
        // fail wrongly.
        Preferences.speedLimit = -1f;
        Preferences.progressMessage = null;
        Preferences.progressDialog = null;
    }

    @After
    public void followTheSystemTheme() {
        // the theme set here must not reach the next test's app
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Picks Settings in the drawer of the started app, the trial begun trialDaysAgo. */
    private Intent settingsIntentFromDrawer(int trialDaysAgo) {
        // The trial date is written after the main screen opens but before the drawer click, so
        // the Intent built for that click carries the paid state for this trial age.
        FragmentTabsPager main = MainScreen.open();
        startTrialDaysAgo(trialDaysAgo);
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Runs the drawer's settings handler. idle then drains the main looper so the started
        // activity is recorded before it is read.
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        MainScreen.idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Preferences.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens settings with the Intent the drawer sends: the "paid" extra. */
    private Preferences.SettingsFragment open(boolean paid) {
        return open(new Intent(context, Preferences.class).putExtra("paid", paid));
    }

    private Preferences.SettingsFragment open(Intent intent) {
        // setup() takes the activity through create, start and resume. The extra idle lets queued
        // fragment transactions commit, so the fragment lookup below finds the fragment.
        activity = Robolectric.buildActivity(Preferences.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shownFragment();
    }

    private Preferences.SettingsFragment shownFragment() {
        // After a nested screen is opened this returns the nested fragment, since it replaces the
        // one in the same container.
        return (Preferences.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /** Sets a value the way the preference's own dialog does. */
    private boolean enter(EditTextPreference pref, String value) {
        // A refusing listener leaves the stored value unchanged. The returned flag lets tests
        // assert whether the value was accepted, not only what was stored.
        if (pref.callChangeListener(value)) {
            pref.setText(value);
            return true;
        }
        return false;
    }

    private String latestDialogMessage() {
        // Fails the test when no dialog was shown or it was already dismissed, before its message
        // view is read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void startTrialDaysAgo(int days) {
        // The 24L keeps the arithmetic in long. For 30 days, 30 × 86,400,000 = 2,592,000,000 ms,
        // which is above Integer.MAX_VALUE of 2,147,483,647 and would wrap in int math.
        prefs.edit().putString("date3", "" + (System.currentTimeMillis() - days * 24L * 60 * 60 * 1000)).commit();
    }

    @Test
    public void opensFromTheDrawerAndShowsNestedServerScreens() {
        // A trial begun today still counts as active, so the drawer opens settings normally.
        Preferences.SettingsFragment fragment = open(settingsIntentFromDrawer(0));

        assertTrue(fragment.findPreference("server1Enabled") instanceof SwitchPreference);
        assertTrue(fragment.findPreference("server6Port") instanceof EditTextPreference);
        assertTrue(fragment.findPreference("server3Priority") instanceof ListPreference);
        assertTrue(fragment.findPreference("serverV24Connections") instanceof SeekBarPreference);
        assertTrue(fragment.findPreference("extractFiles") instanceof CheckBoxPreference);
        assertTrue(fragment.findPreference("theme") instanceof ListPreference);

        // Opens a fragment rooted at that server's screen. It holds only that server's rows, hence
        // the check for server1Settings is null below.
        fragment.findPreference("server2Settings").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Preferences.SettingsFragment sub = shownFragment();
        assertEquals("server2Settings", sub.getPreferenceScreen().getKey());
        assertNotNull(sub.findPreference("server2TestConnection"));
        assertNull(sub.findPreference("server1Settings"));
        ((SwitchPreference) sub.findPreference("server2Enabled")).setChecked(true);
        assertTrue(enter(sub.findPreference("server2Address"), "news.second.test"));
        ((ListPreference) sub.findPreference("server2Priority")).setValue("2");

        // Back pops to the main list. The row there is expected to be rebuilt from the values just
        // saved, without reopening the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shownFragment().findPreference("server1Settings"));
        // the main list shows the edited server at once
        Preference row = shownFragment().findPreference("server2Settings");
        assertEquals("news.second.test", row.getSummary().toString());
        // Priority "2" gives the grey icon. Compare the blue 0xFF1976D2 for a server left at its
        // default priority in the next test.
        assertEquals(0xFF9E9E9E, ((GradientDrawable) row.getIcon()).getColor().getDefaultColor());
    }

    @Test
    public void serverSummaryShowsTheHostAndTheIconFollowsThePriority() {
        // commit() writes synchronously, so the fragment reads these values when it is created.
        prefs.edit().putBoolean("server1Enabled", true).putString("server1Address", "news.primary.test")
                .putBoolean("server2Enabled", true).putString("server2Address", "news.backup.test").putString("server2Priority", "2")
                .commit();
        Preferences.SettingsFragment fragment = open(true);

        Preference primary = fragment.findPreference("server1Settings");
        Preference backup = fragment.findPreference("server2Settings");
        assertEquals("news.primary.test", primary.getSummary().toString());
        assertEquals("news.backup.test", backup.getSummary().toString());
        assertEquals(0xFF1976D2, ((GradientDrawable) primary.getIcon()).getColor().getDefaultColor());
        assertEquals(0xFF9E9E9E, ((GradientDrawable) backup.getIcon()).getColor().getDefaultColor());
        // a server that is not enabled keeps the plain summary and no icon
        assertNull(fragment.findPreference("server3Settings").getIcon());
    }

    /** Clicks server1TestConnection and waits until the worker thread has shown the result. */
    private String testConnection(String host, String port) throws Exception {
        prefs.edit().putBoolean("server1Enabled", true).putString("server1Address", host).putString("server1Port", port).commit();
        Preferences.SettingsFragment fragment = open(true);
        fragment.findPreference("server1TestConnection").performClick();
        // The result comes from a worker thread, so the test waits up to 60 seconds, checking
        // every 50 ms.
        long end = System.currentTimeMillis() + 60000;
        while (Preferences.progressMessage == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertNotNull(Preferences.progressMessage);
        CountDownLatch handled = new CountDownLatch(1);
        // A message posted to the worker's looper runs only after the ones queued before it. Once
        // the latch opens, any dialog update queued there ahead of it has run.
        new Handler(Preferences.workerThread.getLooper()).post(handled::countDown);
        assertTrue(handled.await(10, TimeUnit.SECONDS));
        assertTrue(Preferences.progressDialog.isShowing());
        // The dialog must show the same text the worker stored, not an earlier progress text.
        assertEquals(Preferences.progressMessage, shadowOf(Preferences.progressDialog).getMessage().toString());
        // Back cancels the dialog and ends the worker thread
        Preferences.progressDialog.cancel();
        // Waits up to 10 seconds for the cancel to end the thread. The assertion after it fails if
        // the thread is still running.
        Preferences.workerThread.join(10000);
        assertFalse(Preferences.workerThread.isAlive());
        return Preferences.progressMessage;
    }

    @Test
    public void testConnectionReachesTheLocalServer() throws Exception {
        assertEquals(context.getString(R.string.testConnectionSuccess), testConnection("127.0.0.1", "119"));
    }

    @Test
    public void testConnectionToAClosedPortShowsTheConnectionError() throws Exception {
        // Port 1 is expected to refuse the connection. The message must carry the details label,
        // the exception's text and then the help text at its end.
        String message = testConnection("127.0.0.1", "1");
        assertTrue(message, message.contains(context.getString(R.string.connection_error_details) + ": "));
        assertTrue(message, message.contains("Connection refused"));
        assertTrue(message, message.endsWith(context.getString(R.string.testConnectionFailureHelp)));
    }

    @Test
    public void testConnectionWithAWrongPasswordShowsTheAuthenticationError() throws Exception {
        // try-with-resources closes the fake server even when an assertion fails.
        try (UsenetTestHelper.FakeNntpServer server = new UsenetTestHelper.FakeNntpServer()) {
            server.user = "leech";
            server.password = "s3cret";
            prefs.edit().putString("server1Username", "leech").putString("server1Password", "wrong")
                    .putBoolean("server1Authentication", true).commit();

            String message = testConnection(UsenetTestHelper.HOST, "" + server.port());

            assertTrue(server.commands.contains("AUTHINFO PASS wrong"));
            // The expected layout: reply-code line, full server reply line, details line, a blank
            // line, then the help text.
            assertEquals(context.getString(R.string.connection_error_server_reply_code) + ": 481\n"
                    + context.getString(R.string.connections_server_reply) + ": 481 rejected\n"
                    + context.getString(R.string.connection_error_details) + ": Cannot authenticate for 127.0.0.1\n\n"
                    + context.getString(R.string.testConnectionFailureHelp), message);
        }
    }

    @Test
    public void aFolderThatCannotBeWrittenGetsTheWarningAndAGoodOneIsStored() throws Exception {
        Preferences.SettingsFragment fragment = open(true);
        EditTextPreference folder = fragment.findPreference("nzbDownloadDirectory");
        // A regular file used as a parent directory, so no folder can be created or written under
        // it.
        File plainFile = File.createTempFile("notadir", ".txt");
        String bad = plainFile.getAbsolutePath() + "/downloads";

        assertFalse(enter(folder, bad));
        // The refused path was never stored, so the key stays absent.
        assertNull(prefs.getString("nzbDownloadDirectory", null));
        assertTrue(latestDialogMessage().startsWith(context.getString(R.string.read_write_error)));

        // A folder under the app's own files directory, which the test expects to be accepted and
        // stored verbatim.
        String good = new File(context.getFilesDir(), "downloads").getAbsolutePath();
        assertTrue(enter(folder, good));
        assertEquals(good, prefs.getString("nzbDownloadDirectory", null));
    }

    @Test
    public void speedLimitArticleCacheAndThemeTakeEffect() {
        Preferences.SettingsFragment fragment = open(true);

        assertTrue(enter(fragment.findPreference("speedLimit"), "8"));
        // what the download service limits to: 8 Mbit/s in bytes per second
        assertEquals(1000000f, Robolectric.buildService(DownloadService.class).get().getSpeedLimit(), 0f);

        assertTrue(enter(fragment.findPreference("articleCache"), "64"));
        // The cache size goes to the "nobackup" file, not to the preferences read through
        // NzbSetup.
        assertEquals("64", context.getSharedPreferences("nobackup", 0).getString("articleCache", null));

        ListPreference theme = fragment.findPreference("theme");
        // Only the change listener runs here; it applies the night mode at once, and the After
        // method undoes it.
        assertTrue(theme.callChangeListener("2"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void valuesTheAppCannotReadAreRefused() {
        Preferences.SettingsFragment fragment = open(true);

        // A blank address, a fractional speed and an empty cache size are all refused. The static
        // limit and the nobackup key stay untouched.
        assertFalse(enter(fragment.findPreference("server1Address"), " "));
        assertFalse(enter(fragment.findPreference("speedLimit"), "2.5"));
        assertEquals(-1f, Preferences.speedLimit, 0f);
        assertFalse(enter(fragment.findPreference("articleCache"), ""));
        assertNull(context.getSharedPreferences("nobackup", 0).getString("articleCache", null));
    }

    @Test
    public void aSpeedLimitIsStoredAsTheDownloadServiceReadsIt() {
        Preferences.SettingsFragment fragment = open(true);
        // The trailing space is trimmed before storing. 4 Mbit/s then reads back as 4 × 1,000,000
        // / 8 = 500,000 bytes per second.
        enter(fragment.findPreference("speedLimit"), "4 ");
        assertEquals("4", prefs.getString("speedLimit", null));
        // Cleared again so the next DownloadService reads the newly stored value rather than one
        // left by the listener.
        Preferences.speedLimit = -1f;
        assertEquals(500000f, Robolectric.buildService(DownloadService.class).get().getSpeedLimit(), 0f);

        // An empty entry is stored as "0", which the service reads as a limit of 0.
        enter(fragment.findPreference("speedLimit"), "");
        assertEquals("0", prefs.getString("speedLimit", null));
        Preferences.speedLimit = -1f;
        assertEquals(0f, Robolectric.buildService(DownloadService.class).get().getSpeedLimit(), 0f);
    }

    @Test
    public void moveSdCardRootAsksForTheTreeAndKeepsTheGrant() {
        Preferences.SettingsFragment fragment = open(true);
        SwitchPreference move = fragment.findPreference("moveSdCardRoot");
        // Turning the switch on also starts a folder-tree picker for a result.
        move.performClick();
        assertTrue(move.isChecked());
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.getAction());

        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A");
        // An accepted result stores the tree URI in "nobackup" and leaves the switch on.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(tree.toString(), context.getSharedPreferences("nobackup", 0).getString("sdCardTreeUri", null));
        assertTrue(prefs.getBoolean("moveSdCardRoot", false));

        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        // The default of true makes this pass only if the key was actually written as false after
        // the cancel.
        assertFalse(prefs.getBoolean("moveSdCardRoot", true));
    }

    @Test
    public void premiumSettingsCanBeSetWhileTheTrialRuns() {
        Preferences.SettingsFragment fragment = open(settingsIntentFromDrawer(2));
        CheckBoxPreference parRepair = fragment.findPreference("parRepair");
        parRepair.performClick();
        assertTrue(prefs.getBoolean("parRepair", false));
        // With the trial running, parRepair can be set and skipPar2Files is not in the list.
        assertNull(fragment.findPreference("skipPar2Files"));
    }

    @Test
    public void onceTheTrialIsOverPremiumSettingsShowTheDonateDialog() {
        Intent intent = settingsIntentFromDrawer(30);
        // Thirty days past the trial start, the drawer sends paid = false.
        assertFalse(intent.getBooleanExtra("paid", true));
        // Stored as on before opening, so the checks below show that resuming clears it.
        prefs.edit().putBoolean("parRepair", true).commit();
        Preferences.SettingsFragment fragment = open(intent);
        CheckBoxPreference parRepair = fragment.findPreference("parRepair");
        // turned off on resume
        assertFalse(parRepair.isChecked());
        assertFalse(prefs.getBoolean("parRepair", true));

        parRepair.performClick();
        assertFalse(prefs.getBoolean("parRepair", true));
        assertEquals(context.getString(R.string.preferences_this_feature_is_is_in_the_paid_version_only), latestDialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BuyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Without payment the speed limit is refused as well, and the static value stays -1.
        assertFalse(enter(fragment.findPreference("speedLimit"), "8"));
        assertEquals(-1f, Preferences.speedLimit, 0f);
    }
}
