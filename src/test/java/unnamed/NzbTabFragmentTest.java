/*
 * Exercises the downloads tab of FragmentTabsPager through its real views, menus and dialogs.
 * @Before launches the main screen with preferences preset and locates the NzbTabFragment. Helpers
 * write NZB files into the folder named by the nzbDirectory preference and pick them from the
 * tab's long-press menu. Tests then watch rows, texts, dialogs and started services. Loading
 * finishes asynchronously, so waitFor polls while idling the main looper. Static fields of
 * FragmentTabsPager and DownloadService carry state between activity instances and are reset after
 * each test, and app.mode is set directly to put the tab into a download state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import sic.nzb.app.DownloadService;
import sic.nzb.app.FragmentTabsPager;
import sic.nzb.app.NzbLeech;
import sic.nzb.app.R;

/** The downloads tab (page 0 of the main screen): loading NZBs, progress, pause and quit. */
@RunWith(RobolectricTestRunner.class)
public class NzbTabFragmentTest {
    /**
     * Template for one NZB file entry with three %s slots, which files() fills with the same name:
     * the quoted subject and the ids of its two 100-byte segments. For alpha.bin these ids are
     * alpha.bin.1@test and alpha.bin.2@test.
     */
    private static final String FILE = "<file poster=\"p@test\" date=\"1\" subject=\"&quot;%s&quot; yEnc (1/2)\">"
            + "<groups><group>alt.binaries.test</group></groups><segments>"
            + "<segment bytes=\"100\" number=\"1\">%s.1@test</segment>"
            + "<segment bytes=\"100\" number=\"2\">%s.2@test</segment></segments></file>";

    private ActivityController<FragmentTabsPager> controller;
    private FragmentTabsPager activity;
    private NzbTabFragment tab;
    private NzbLeech app;
    private File nzbDir;

    @Before
    public void startMainScreen() {
        app = (NzbLeech) RuntimeEnvironment.getApplication();
        // External storage is reported mounted with an added external dir, and the eula preference
        // is set, before the activity is created. This order matters because setup() below runs
        // the whole launch at once.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("external");
        app.getSharedPreferences("eula", 0).edit().putBoolean("eula.accepted_v2", true).commit();
        controller = Robolectric.buildActivity(FragmentTabsPager.class).setup();
        activity = controller.get();
        idle();
        tab = findTab();
        // The tab's NZB folder is whatever the nzbDirectory preference holds once the activity has
        // started. It is created so writeNzb can put files there.
        nzbDir = new File(FragmentTabsPager.prefs.getString("nzbDirectory", ""));
        nzbDir.mkdirs();
    }

    private NzbTabFragment findTab() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NzbTabFragment) {
                return (NzbTabFragment) f;
            }
        }
        // Throwing fails the test when the pager has no downloads tab among its fragments.
        throw new AssertionError("no downloads tab");
    }

    @After
    public void clearStatics() {
        FragmentTabsPager.intentUri = null;
        FragmentTabsPager.pendingNzbPath = null;
        DownloadService.watching = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Waits at most 3000 rounds of a 10 ms sleep plus an idle, about 30 seconds. The final
        // assert fails the test if the condition never became true.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private File writeNzb(String name, String body) throws IOException {
        return writeNzb(nzbDir, name, body);
    }

    /**
     * Wraps the body in an nzb root element with an XML declaration. An empty body gives
     * well-formed XML with no file entries.
     */
    private static File writeNzb(File dir, String name, String body) throws IOException {
        File nzb = new File(dir, name);
        try (FileWriter w = new FileWriter(nzb)) {
            w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<nzb xmlns=\"http://www.newzbin.com/DTD/2003/nzb\">"
                    + body + "</nzb>");
        }
        return nzb;
    }

    private static String files(String... names) {
        StringBuilder sb = new StringBuilder();
        for (String n : names) {
            sb.append(String.format(FILE, n, n, n));
        }
        return sb.toString();
    }

    /** A long press on the tab lists the NZBs of nzbDirectory in a context menu; picks one. */
    private String pickFromContextMenu(int position) {
        // performLongClick returns false when nothing handled the long press, so a tab without its
        // menu fails here.
        assertTrue(tab.nzbItemsLayout.performLongClick());
        idle();
        android.widget.ListView list = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String name = list.getAdapter().getItem(position).toString();
        // Clicking with a view that the adapter built for that position runs the list's item click
        // listener, as a tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return name;
    }

    private static String row(LinearLayout rows, int i, int id) {
        return ((TextView) rows.getChildAt(i).findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must exist and have a standard message view. Otherwise the test fails
        // with an assertion or a NullPointerException.
        assertNotNull(dialog);
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Picking an NZB of nzbDirectory from the tab's menu lists one row per file and starts the service. */
    @Test
    public void loadFromNzbDirectoryShowsOneRowPerFileAndStartsDownload() throws Exception {
        writeNzb("two.nzb", files("alpha.bin", "beta.bin"));
        assertEquals("two.nzb", pickFromContextMenu(0));
        // The wait ends only when both rows exist and a started service is queued. peek leaves
        // that intent in the queue for the check below.
        waitFor(() -> tab.nzbItemsLayout.getChildCount() == 2 && shadowOf(app).peekNextStartedService() != null);

        assertTrue(row(tab.nzbItemsLayout, 0, R.id.fileSubjectTV).contains("alpha.bin"));
        assertTrue(row(tab.nzbItemsLayout, 1, R.id.fileSubjectTV).contains("beta.bin"));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
    }

    /** An NZB that is not XML shows corrupt_nzb. */
    @Test
    public void corruptNzbShowsCorruptMessage() throws Exception {
        File nzb = new File(nzbDir, "broken.nzb");
        try (FileWriter w = new FileWriter(nzb)) {
            w.write("this is no nzb <<<");
        }
        pickFromContextMenu(0);
        // The load result appears as a newer dialog. Waiting until the latest dialog is no longer
        // the menu keeps dialogMessage() from reading the menu.
        Dialog menu = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getLatestDialog() != menu);
        assertTrue(dialogMessage().startsWith(app.getString(R.string.corrupt_nzb)));
        // No service start may be recorded for an NZB that failed to load.
        assertNull(shadowOf(app).peekNextStartedService());
    }

    /** An NZB without files shows nzb_nothing_to_download. */
    @Test
    public void emptyNzbShowsNothingToDownload() throws Exception {
        writeNzb("empty.nzb", "");
        pickFromContextMenu(0);
        Dialog menu = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getLatestDialog() != menu);
        assertTrue(dialogMessage().contains(app.getString(R.string.nzb_nothing_to_download)));
        assertNull(shadowOf(app).peekNextStartedService());
    }

    /** With no NZB in nzbDirectory the menu's one item is a placeholder: picking it leaves a download running. */
    @Test
    public void placeholderItemLeavesTheDownloadAlone() {
        // Emptying the folder leaves the menu with only its placeholder item, labelled
        // no_nzbs_found_.
        for (File f : nzbDir.listFiles()) {
            f.delete();
        }
        app.mode = 1;
        assertEquals(app.getString(R.string.no_nzbs_found_), pickFromContextMenu(0));
        idle();
        // mode stays 1 and no service stop was recorded, so picking the placeholder touched
        // neither.
        assertEquals(1, app.mode);
        assertNull(shadowOf(app).getNextStoppedService());
    }

    /** A message as the service sends its texts: the text under "myMessage". */
    private static Message text(int what, String text) {
        Message message = Message.obtain(null, what);
        Bundle data = new Bundle();
        data.putString("myMessage", text);
        message.setData(data);
        return message;
    }

    /** The service's progress messages reach the rows and the status line of the tab. */
    @Test
    public void progressMessagesUpdateRowsAndStatus() throws Exception {
        writeNzb("two.nzb", files("alpha.bin", "beta.bin"));
        pickFromContextMenu(0);
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        // The tab hands the service a Messenger in the start intent. Messages sent through it are
        // handled once the main looper is idled below.
        Messenger toTab = shadowOf(app).getNextStartedService().getParcelableExtra("sic.nzb.app.DownloadService.Messenger");

        // The what values and arguments are sent as the service would send them. The assertions
        // below read the outcome: both row states, the connection count 3, the speed and health
        // texts, and the action bar subtitle.
        toTab.send(Message.obtain(null, 4, 0, 0));
        toTab.send(Message.obtain(null, 9, 1, 0));
        toTab.send(Message.obtain(null, 6, 3, 0));
        toTab.send(text(8, "1.5 MB/s"));
        toTab.send(text(2, "two.nzb: 10%"));
        toTab.send(text(13, "99%"));
        idle();

        assertEquals(app.getString(R.string.file_status_downloading), row(tab.nzbItemsLayout, 0, R.id.fileDownlaodStatusTV));
        assertEquals(app.getString(R.string.file_status_incomplete), row(tab.nzbItemsLayout, 1, R.id.fileDownlaodStatusTV));
        assertEquals("3", tab.connectionsText.getText().toString());
        assertEquals("1.5 MB/s", tab.speedText.getText().toString());
        assertEquals("99%", tab.healthText.getText().toString());
        assertEquals("two.nzb: 10%", activity.getSupportActionBar().getSubtitle().toString());

        toTab.send(Message.obtain(null, 14));
        idle();
        // Message 14 carries no data, yet it opens a dialog about having no server. That dialog's
        // positive button then shows ConfigureHost under the tag dialog.
        assertTrue(dialogMessage().contains("do not have any server"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof ConfigureHost);
    }

    /** Menu pause switches a running download to paused and the menu offers resume; again resumes. */
    @Test
    public void pauseMenuTogglesDownloadMode() {
        app.mode = 1;
        shadowOf(activity).clickMenuItem(R.id.pause);
        idle();
        // One pause takes mode from 1 to 3 and retitles the menu item to resume. The second click
        // takes mode back to 1.
        assertEquals(3, app.mode);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(app.getString(R.string.options_menu_resume), toolbar.getMenu().findItem(R.id.pause).getTitle().toString());

        shadowOf(activity).clickMenuItem(R.id.pause);
        idle();
        assertEquals(1, app.mode);
    }

    /** Menu quit while downloading asks first; No keeps the app running. */
    @Test
    public void quitMenuAsksWhileDownloading() {
        app.mode = 1;
        shadowOf(activity).clickMenuItem(R.id.quit);
        idle();
        // The message must equal dialog_quitConfirm exactly, and the negative button must leave
        // mode at 1.
        assertEquals(app.getString(R.string.dialog_quitConfirm), dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, app.mode);
    }

    /** A file:// VIEW intent asks to load the NZB; Yes loads it into the tab. */
    @Test
    public void viewIntentAsksThenLoads() throws Exception {
        File nzb = writeNzb("viewed.nzb", files("gamma.bin"));
        // A running singleTask activity gets the VIEW intent between onPause and onResume.
        controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(nzb))).resume();
        idle();
        assertTrue(dialogMessage().contains("viewed.nzb"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> tab.nzbItemsLayout.getChildCount() == 1 && shadowOf(app).peekNextStartedService() != null);
        assertTrue(row(tab.nzbItemsLayout, 0, R.id.fileSubjectTV).contains("gamma.bin"));
    }

    /** The same intent starting the app when it is not running asks too. */
    @Test
    public void viewIntentOnAColdStartAsksThenLoads() throws Exception {
        File nzb = writeNzb("second batch.nzb", files("zeta.bin"));
        controller.pause().stop().destroy();
        // Builds a fresh controller whose launch intent is the VIEW intent, unlike the newIntent
        // path above. The expected message shows the file name with its space decoded.
        controller = Robolectric.buildActivity(FragmentTabsPager.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(nzb))).setup();
        activity = controller.get();
        idle();
        assertEquals("Load \"second batch.nzb\"?", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The new activity has its own fragments, so the tab is looked up again before waiting on
        // its rows.
        tab = findTab();
        waitFor(() -> tab.nzbItemsLayout.getChildCount() == 1 && shadowOf(app).peekNextStartedService() != null);
        assertTrue(row(tab.nzbItemsLayout, 0, R.id.fileSubjectTV).contains("zeta.bin"));
    }

    private void confirmDownloaded(File nzb) {
        // The confirm fragment is shown directly with a fileName argument. Idling before the click
        // lets the fragment create its dialog, so getDialog is not null.
        FragmentTabsPager.DownloadConfirmFragment confirm = new FragmentTabsPager.DownloadConfirmFragment();
        Bundle args = new Bundle();
        args.putString("fileName", nzb.getPath());
        confirm.setArguments(args);
        confirm.show(activity.getSupportFragmentManager(), "confirm");
        idle();
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Yes in the "Downloaded. Start downloading?" dialog hands the NZB to the tab, which loads it. */
    @Test
    public void confirmedDownloadIsLoaded() throws Exception {
        // The NZB sits in the cache dir, outside nzbDirectory, so the row can only come from the
        // confirm dialog handing its path to the tab.
        File nzb = writeNzb(app.getCacheDir(), "fetched.nzb", files("delta.bin"));
        confirmDownloaded(nzb);
        waitFor(() -> tab.nzbItemsLayout.getChildCount() == 1 && shadowOf(app).peekNextStartedService() != null);
        assertTrue(row(tab.nzbItemsLayout, 0, R.id.fileSubjectTV).contains("delta.bin"));
    }

    /** While the NZB monitor runs, a confirmed NZB is moved into nzbDirectory for the monitor instead. */
    @Test
    public void confirmedDownloadGoesToMonitorWhileWatching() throws Exception {
        File nzb = writeNzb(app.getCacheDir(), "queued.nzb", files("eps.bin"));
        DownloadService.watching = true;
        confirmDownloaded(nzb);
        File moved = new File(nzbDir, "queued.nzb");
        // With watching set, the confirm must move the file into nzbDirectory under the same name,
        // show nzb_will_be_picked_up and start no service.
        waitFor(moved::exists);
        assertFalse(nzb.exists());
        assertEquals(app.getString(R.string.nzb_will_be_picked_up), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedService());
    }

    /** Once the trial is over, pause is a paid feature: it offers Donate and leaves the download running. */
    @Test
    public void pauseAfterTrialIsPaidOnly() {
        // date3 is stored as a string holding a millisecond time 8 days back: 8 × 24 × 3600 × 1000
        // = 691200000 ms before now.
        FragmentTabsPager.prefs.edit().putString("date3", "" + (System.currentTimeMillis() - 8L * 24 * 3600 * 1000)).commit();
        app.mode = 1;
        shadowOf(activity).clickMenuItem(R.id.pause);
        idle();
        assertEquals(app.getString(R.string.preferences_this_feature_is_is_in_the_paid_version_only), dialogMessage());
        assertEquals(1, app.mode);
    }

    /** Before the first download the tab shows the first-run links; "start here" opens the tutorial. */
    @Test
    public void firstRunLinksOpenTutorial() {
        tab.nzbItemsLayout.findViewById(R.id.startHereLink).performClick();
        Intent tutorial = shadowOf(activity).getNextStartedActivity();
        assertEquals(sic.nzb.app.tutorial.NzbTutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so an intent without a page extra fails the check for
        // page 1.
        assertEquals(1, tutorial.getIntExtra("page", 0));
    }

    /** On a TV the tab has buttons: "load" lists the NZBs of nzbDirectory, the monitor button starts it. */
    @Test
    @Config(qualifiers = "television")
    public void televisionButtonsLoadAndStartMonitor() throws Exception {
        // The UI mode is set to television as well as the qualifier. The activity from @Before is
        // then destroyed and rebuilt, so the tab is created in TV mode.
        android.app.UiModeManager uiMode = (android.app.UiModeManager) app.getSystemService(android.content.Context.UI_MODE_SERVICE);
        shadowOf(uiMode).setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION);
        controller.pause().stop().destroy();
        activity = Robolectric.buildActivity(FragmentTabsPager.class).setup().get();
        idle();
        tab = findTab();
        writeNzb("tv.nzb", files("zeta.bin"));

        tab.getView().findViewById(R.id.loadNzbTvBtn).performClick();
        idle();
        android.widget.ListView list = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The load button opens a list dialog whose first item is tv.nzb, the only NZB in the
        // folder.
        assertEquals("tv.nzb", list.getAdapter().getItem(0).toString());

        tab.getView().findViewById(R.id.btnStartNzbMonitor).performClick();
        Intent monitor = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), monitor.getComponent().getClassName());
        assertTrue(monitor.getBooleanExtra("startNzbMonitor", false));
    }
}
