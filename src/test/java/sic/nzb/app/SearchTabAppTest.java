/*
 * Drives the search tab end to end under Robolectric against a local SearchSiteServer, which
 * records every request it receives in order. The first test searches, checks the rendered row,
 * taps the row's icon to fetch the NZB into a temporary download folder, then accepts the dialog
 * that switches to the downloads tab. The second runs two searches and replays the first one
 * through the search box's suggestion list. Both reach their results only through waitFor, which
 * pumps the main looper while the server answers on other threads.
 */
package sic.nzb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import sic.nzb.stub.SearchSiteServer;
import unnamed.NzbSetup;
import unnamed.SearchFragment;
import unnamed.SearchResultViewHolder;

/**
 * The search tab of the started app: a newznab search, then a result's NZB fetched and handed to
 * the downloads tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTabAppTest {
    /**
     * A fresh folder for each test, deleted afterwards, so the fetched NZB never meets a file from
     * an earlier run.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private SearchSiteServer server;

    @Before
    public void startServer() throws Exception {
        // The stub gets a fixed folder under the system temp dir. A new server starts before each
        // test and is closed after it, so requests.get(0) is always that test's first request.
        server = SearchSiteServer.start(new File(System.getProperty("java.io.tmpdir"), "search-site-stub"));
    }

    @After
    public void stopServer() {
        server.close();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 20 seconds of wall time; once that deadline has passed, a failed check
        // fails the test with "timed out".
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round advances the paused main looper by 50 ms of virtual time so posted UI
            // work runs, then sleeps 20 ms of real time so the app's background threads and the
            // stub can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A last 100 ms of looper time lets work posted just after the condition turned true
        // finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void searchTabFindsAndFetchesAnNzb() throws Exception {
        File nzbDir = tmp.newFolder("nzb");
        // Both preferences are written with commit(), which is synchronous, before the app opens,
        // so the app sees them on start. The NZB folder points at the temporary folder that the
        // fetch below must write into.
        NzbSetup.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("nzbDirectory", nzbDir.getPath()).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("APISites", 0).edit().putInt("lastSiteSearch", 1).commit();
        SearchSiteServer.Item item = new SearchSiteServer.Item("From.The.App.720p", 2000000L);
        // Dated two days and one hour back, so the age label asserted below reads "2 days" rather
        // than sitting right on a day boundary.
        item.date = new Date(System.currentTimeMillis() - 2 * 86400000L - 3600000L);
        server.add(item);

        FragmentTabsPager tabs = MainScreen.open();
        // Page 1 is the search tab, which the cast below relies on; false switches without the
        // smooth-scroll animation.
        FragmentTabsPager.pager.setCurrentItem(1, false);
        MainScreen.idle();
        SearchFragment search = (SearchFragment) tabs.pagerAdapter.getItem(1);
        ((android.widget.EditText) search.getView().findViewById(R.id.searchString)).setText("from the app");
        search.getView().findViewById(R.id.searchButton).performClick();
        RecyclerView list = search.getView().findViewById(R.id.searchList);
        // Waits for both conditions, so the rows asserted below are bound and the search has
        // finished.
        waitFor(() -> list.getAdapter() != null && search.progressBar.getVisibility() != View.VISIBLE);

        // The first recorded request is the search: the typed text URL-encoded with + for spaces,
        // and an empty apikey.
        assertEquals("abnzb.com/api?t=search&q=from+the+app&apikey=", server.requests.get(0));
        SearchResultViewHolder row = (SearchResultViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("From.The.App.720p", row.getSearchRowText().getText().toString());
        assertEquals("2.0 MB \u2022 2 days", row.getSearchRowLabelInfo().getText().toString());

        // Tapping the row's icon fetches that result's NZB. The asserts below expect the file and
        // the second request to exist once the dialog shows.
        row.getSearchRowIcon().performClick();
        waitFor(() -> MainScreen.latestDialog() != null);
        AlertDialog dialog = MainScreen.latestDialog();
        assertEquals("Downloaded. Start downloading?", MainScreen.dialogTitle(dialog));
        File nzb = new File(nzbDir, "From.The.App.720p.nzb");
        // The second recorded request fetches the result by its id.
        assertEquals("abnzb.com/api?t=get&id=id1", server.requests.get(1));
        // The saved file is named after the result title plus .nzb and holds exactly the NZB the
        // stub serves for the item, compared as UTF-8 text.
        assertEquals(SearchSiteServer.nzb(item), new String(Files.readAllBytes(nzb.toPath()), StandardCharsets.UTF_8));
        MainScreen.clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        // Accepting switches the pager to page 0, the downloads tab.
        assertEquals(0, FragmentTabsPager.pager.getCurrentItem());
    }

    /** Searches as the user does: types the text and taps the search button, then waits for the list. */
    private void search(SearchFragment search, String text) throws InterruptedException {
        ((AutoCompleteTextView) search.getView().findViewById(R.id.searchString)).setText(text, false);
        // setText with filter false fills the box without opening the suggestion list. This helper
        // waits only for the progress bar to go, not for a bound results list.
        search.getView().findViewById(R.id.searchButton).performClick();
        waitFor(() -> search.progressBar.getVisibility() != View.VISIBLE);
    }

    @Test
    public void anEarlierSearchIsSuggestedAndATapRunsIt() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("APISites", 0).edit().putInt("lastSiteSearch", 1).commit();
        server.add(new SearchSiteServer.Item("Glacier.Flight.1080p", 3000000L));
        FragmentTabsPager tabs = MainScreen.open();
        FragmentTabsPager.pager.setCurrentItem(1, false);
        MainScreen.idle();
        SearchFragment search = (SearchFragment) tabs.pagerAdapter.getItem(1);
        // Two searches leave two earlier entries for the box to suggest; only "glacier" starts
        // with "gla".
        search(search, "glacier");
        search(search, "volcano timelapse");

        AutoCompleteTextView box = search.getView().findViewById(R.id.searchString);
        box.requestFocus();
        box.setText("gla");
        // the box filters the earlier searches by what is typed (a test's window has no focus, so the list is opened here)
        waitFor(() -> box.getAdapter().getCount() == 1);
        box.showDropDown();
        assertEquals("glacier", box.getAdapter().getItem(0));
        // Cleared so that index 0 below is the search started by the suggestion tap.
        server.requests.clear();
        // showDropDown opened a ListPopupWindow; Robolectric's latest one is that suggestion list.
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // A click on row 0, with a view built by the list's own adapter, stands for the user's tap
        // on "glacier".
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        RecyclerView list = search.getView().findViewById(R.id.searchList);
        // The item count of 1 makes sure the list shows the new glacier result, not a leftover
        // from the volcano search.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && search.progressBar.getVisibility() != View.VISIBLE);
        assertEquals("abnzb.com/api?t=search&q=glacier&apikey=", server.requests.get(0));
        assertEquals("Glacier.Flight.1080p", ((SearchResultViewHolder) list.findViewHolderForAdapterPosition(0)).getSearchRowText().getText().toString());
    }
}
