/*
 * Drives SearchFragment inside a Robolectric AppCompatActivity against a fresh SearchSiteServer
 * for each test, and checks both the rows shown and the exact request lines the server logged. A
 * test seeds the server with items and the APISites preferences with site settings, then calls
 * open, which stores the chosen site index and adds the fragment. search then types into the box
 * and clicks the button. The server answers on its own threads while Robolectric's main looper
 * stays paused, so rows and waitFor poll, advancing the looper in small steps, until the fragment
 * has shown its result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import sic.nzb.app.R;
import sic.nzb.stub.SearchSiteServer;

/**
 * The search tab against the local stand-in of the search sites (host names mapped to 127.0.0.1
 * by the pom's jdk.net.hosts.file).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {
    private static final long DAY = 86400000L;

    private SearchSiteServer server;
    private AppCompatActivity activity;
    private SearchFragment fragment;

    @Before
    public void startServer() throws Exception {
        // The key store under the temp folder outlives the test, so keytool runs only on the first
        // start; start also makes the JVM's default SSL context trust the server's self-signed
        // certificate.
        server = SearchSiteServer.start(new File(System.getProperty("java.io.tmpdir"), "search-site-stub"));
    }

    @After
    public void stopServer() {
        // Stops at once, freeing port 443 for the next test's start, which otherwise waits for the
        // port.
        server.close();
    }

    private SharedPreferences sites() {
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("APISites", 0);
    }

    private void open(int site) {
        // commit writes synchronously, so the site index is stored before the activity and
        // fragment are built below.
        sites().edit().putInt("lastSiteSearch", site).commit();
        // setup() moves the activity through create, start and resume; commitNow attaches the
        // fragment at once, so its views can be found as soon as open returns.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new SearchFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private static SearchSiteServer.Item item(String title, long size, int daysOld) {
        SearchSiteServer.Item item = new SearchSiteServer.Item(title, size);
        // Backdates by whole days plus one hour so the age falls inside the intended day: daysOld
        // 3 gives 73 hours, which the rows show as "3 days".
        item.date = new Date(System.currentTimeMillis() - daysOld * DAY - 3600000L);
        return item;
    }

    private EditText box() {
        return activity.findViewById(R.id.searchString);
    }

    private void search(String text) {
        box().setText(text);
        // The click only starts the search; the answer arrives later, so callers follow with
        // rows() or waitFor.
        activity.findViewById(R.id.searchButton).performClick();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 20 s of real time; a miss fails the test with "timed out" rather than
        // returning.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round runs 50 ms of the paused main looper's posted work, then sleeps 20 ms of
            // real time so the server and other threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // One more 100 ms after success lets layout and binding posted by the last callback finish
        // before the caller reads views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.searchList);
    }

    /** Waits for the progress bar to go and returns the rows' holders. */
    private List<SearchResultViewHolder> rows() throws InterruptedException {
        // Both must hold, so a hidden progress bar without any adapter yet does not end the wait.
        waitFor(() -> fragment.progressBar.getVisibility() != View.VISIBLE && list().getAdapter() != null);
        RecyclerView rv = list();
        List<SearchResultViewHolder> holders = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Reads the holder bound at each adapter position; the cast expects every row, message
            // rows included, to use SearchResultViewHolder.
            holders.add((SearchResultViewHolder) rv.findViewHolderForAdapterPosition(i));
        }
        return holders;
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private String lastRequest() {
        // The server logs host, raw path and raw query, so comparisons use the encoded form, as in
        // q=some+show.
        return server.requests.get(server.requests.size() - 1);
    }

    @Test
    public void newznabSearchShowsRowsAndTapTogglesDetails() throws Exception {
        // Site 1's key goes out as apikey=key1 in the request checked below.
        sites().edit().putString("siteApiKey1", "key1").commit();
        SearchSiteServer.Item show = item("Some.Show.S01E01.1080p.WEB-DL", 1500000000L, 3);
        show.category = "5040";
        show.poster = "bob";
        server.add(show);
        // Holds neither "some" nor "show", so the server's word match leaves it out and one row
        // remains.
        server.add(item("Other.Thing", 1000, 1));
        open(1);

        search("some show");
        List<SearchResultViewHolder> rows = rows();

        assertEquals("abnzb.com/api?t=search&q=some+show&apikey=key1", lastRequest());
        assertEquals(1, rows.size());
        SearchResultViewHolder row = rows.get(0);
        assertEquals("Some.Show.S01E01.1080p.WEB-DL", text(row.getSearchRowText()));
        // 1500000000 bytes show as 1.5 GB in decimal units, and the 3-day-old item as 3 days.
        assertEquals("1.5 GB \u2022 3 days", text(row.getSearchRowLabelInfo()));
        // Category 5040 on the item is expected to appear as the chip text TV > HD.
        assertEquals("TV > HD", text(row.getCategoryChip()));
        assertEquals("bob", text(row.getPosterInfo()));
        assertEquals(View.GONE, row.getDetailsContainer().getVisibility());
        // Each tap on the row flips the details between GONE and VISIBLE.
        row.getItemView().performClick();
        assertEquals(View.VISIBLE, row.getDetailsContainer().getVisibility());
        row.getItemView().performClick();
        assertEquals(View.GONE, row.getDetailsContainer().getVisibility());
    }

    @Test
    public void categorySendsItsOwnCode() throws Exception {
        open(1);
        String[] cats = activity.getResources().getStringArray(R.array.searchCategoryNzbMatrix);
        // Entries 3 and 4 of the category list; each search is awaited before the next, so the
        // requests land at indices 0 and 1 in order.
        for (int i = 3; i <= 4; i++) {
            fragment.categorySpinner.setText(cats[i], false);
            search("x");
            rows();
        }
        // No siteApiKey1 is stored in this test, so apikey is empty.
        assertEquals("abnzb.com/api?t=search&q=x&cat=3040&apikey=", server.requests.get(0));
        assertEquals("abnzb.com/api?t=search&q=x&cat=5000&apikey=", server.requests.get(1));
    }

    @Test
    public void emptyQueryShowsNoSearchString() throws Exception {
        open(1);
        // Blank input: the message must show somewhere in the view tree, and no request may reach
        // the server.
        search("  ");
        waitFor(() -> findText(activity.getWindow().getDecorView(), activity.getString(R.string.noSearchString)));
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void badSiteAddressShowsBadApiSiteAddress() throws Exception {
        // %zz is not a valid percent escape, so the address of site 7 is expected to fail before
        // any request is sent, leaving one message row.
        sites().edit().putString("siteType7", "N").putString("siteUrl7", "https://abnzb.com/%zz").commit();
        open(7);
        search("x");
        List<SearchResultViewHolder> rows = rows();
        assertEquals(1, rows.size());
        assertEquals(activity.getString(R.string.badApiSiteAddress), text(rows.get(0).getSearchRowText()));
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void errorAnswerShowsOneMessageRow() throws Exception {
        // The server demands "right" while the app sends "wrong", so the server answers with error
        // code 100, whose description becomes the only row, with its size label hidden.
        server.apiKey = "right";
        sites().edit().putString("siteApiKey1", "wrong").commit();
        server.add(item("Some.Show", 1000, 1));
        open(1);
        search("show");
        List<SearchResultViewHolder> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("Incorrect user credentials", text(rows.get(0).getSearchRowText()));
        assertEquals(View.GONE, rows.get(0).getSearchRowLabelInfo().getVisibility());
    }

    @Test
    public void plainRssSite() throws Exception {
        SearchSiteServer.Item album = item("My.Album.2024 flac", 250000000L, 2);
        // The title as the feed writes it; the row is expected to read My.Album.2024 - flac.rar
        // with poster uploader, so the part count, the __NZBSPLIT__ marker and the braces must all
        // be reworked.
        album.rssTitle = "[5/5] My.Album.2024__NZBSPLIT__flac.rar {uploader-1234}";
        server.add(album);
        open(3);
        search("album");
        List<SearchResultViewHolder> rows = rows();
        // startsWith because the plain RSS request carries more parameters after q.
        assertTrue(lastRequest().startsWith("nzbindex.com/rss?q=album&"));
        assertEquals(1, rows.size());
        assertEquals("My.Album.2024 - flac.rar", text(rows.get(0).getSearchRowText()));
        // 250000000 bytes are expected as 250.0 MB, with one decimal place.
        assertEquals("250.0 MB \u2022 2 days", text(rows.get(0).getSearchRowLabelInfo()));
        assertEquals("uploader", text(rows.get(0).getPosterInfo()));
    }

    @Test
    public void feedEntryWithAnEmptyLengthKeepsTheOtherEntries() {
        // Builds the feed by hand, with no server: one entry with an empty enclosure length and
        // one with 2500.
        Feed feed = new Feed();
        for (String length : new String[] {"", "2500"}) {
            FeedEntry entry = new FeedEntry();
            entry.title = "Post " + length;
            entry.enclosure = new android.util.Pair<>(android.net.Uri.parse("https://abnzb.com/get/1"), length);
            feed.entries.add(entry);
        }
        List<RssItem> items = TorrentResultParser.parseResults(feed, "N");
        // Both entries must survive; the empty length gives an empty size and 2500 gives 2.5 kB.
        assertEquals(2, items.size());
        assertEquals("", items.get(0).getSize());
        assertEquals("2.5 kB", items.get(1).getSize());
    }

    @Test
    public void htmlSiteShowsStatusColours() throws Exception {
        server.add(item("Linux.Iso.Complete", 1500000000L, 3));
        SearchSiteServer.Item broken = item("Linux.Iso.Broken", 2000000L, 1);
        broken.complete = false;
        broken.poster = "carol";
        server.add(broken);
        // Site 0 is the HTML results page, binsearch.info by the request checked below.
        open(0);
        search("linux iso");
        List<SearchResultViewHolder> rows = rows();
        assertEquals("binsearch.info/search?q=linux+iso", lastRequest());
        assertEquals(2, rows.size());
        assertEquals("Linux.Iso.Complete", text(rows.get(0).getSearchRowText()));
        // The HTML page writes sizes with two decimals, so this reads 1.50 GB, unlike the 1.5 GB
        // of the newznab row.
        assertEquals("1.50 GB \u2022 3 days", text(rows.get(0).getSearchRowLabelInfo()));
        // A complete post's status badge is expected on a holo green background, an incomplete one
        // on holo orange.
        assertEquals(activity.getColor(android.R.color.holo_green_dark),
                ((ColorDrawable) rows.get(0).getCompletionStatus().getBackground()).getColor());
        assertEquals("incomplete", text(rows.get(1).getCompletionStatus()));
        assertEquals(activity.getColor(android.R.color.holo_orange_dark),
                ((ColorDrawable) rows.get(1).getCompletionStatus().getBackground()).getColor());
        assertEquals("carol", text(rows.get(1).getPosterInfo()));
    }

    @Test
    public void combinedSiteMergesHtmlAndRss() throws Exception {
        SearchSiteServer.Item both = item("Shared.Post", 5000000L, 1);
        both.rssTitle = "[1/2] Shared.Post__NZBSPLIT__part {dave-1}";
        server.add(both);
        // Site 2 queries both the HTML page and the RSS feed.
        open(2);
        search("shared post");
        List<SearchResultViewHolder> rows = rows();
        // The two requests may arrive in either order, so these check presence rather than
        // position.
        assertTrue(server.requests.contains("binsearch.info/search?q=shared+post"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("nzbindex.com/rss?q=shared+post&")));
        assertEquals(2, rows.size());
        // The HTML hit comes first and the RSS hit second, each a row of its own.
        assertEquals("Shared.Post", text(rows.get(0).getSearchRowText()));
        assertEquals("Shared.Post - part", text(rows.get(1).getSearchRowText()));
    }

    @Test
    public void configuredSiteIsSavedAndUsed() throws Exception {
        server.add(item("Custom.Find", 1000, 1));
        // Site 7 has no settings yet, so it is configured through the dialog below.
        open(7);
        activity.findViewById(R.id.newzNabConfigureBtn).performClick();
        // Idling lets the button's work run so that the child fragment tagged configure is
        // attached.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment configure = fragment.getChildFragmentManager().findFragmentByTag("configure");
        assertNotNull(configure);
        View v = configure.getView();
        ((EditText) v.findViewById(R.id.newznabNameET)).setText("My Geek");
        ((EditText) v.findViewById(R.id.addressEditText)).setText("https://api.nzbgeek.info/api");
        ((EditText) v.findViewById(R.id.newznabAPIKeyET)).setText("secret");
        v.findViewById(R.id.nzbmatrix_configure_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The name is saved under siteName07 and shown in the site picker.
        assertEquals("My Geek", sites().getString("siteName07", null));
        assertEquals("My Geek", fragment.siteSpinner.getText().toString());
        search("custom");
        List<SearchResultViewHolder> rows = rows();
        // The request goes to the host of the configured address, with the entered key.
        assertEquals("api.nzbgeek.info/api?t=search&q=custom&apikey=secret", lastRequest());
        assertEquals("Custom.Find", text(rows.get(0).getSearchRowText()));
    }

    @Test
    public void clearIconEmptiesTheBox() throws Exception {
        open(1);
        box().setText("something");
        // The clear icon sits inside the outlinedTextField layout under Material's end-icon id.
        activity.findViewById(R.id.outlinedTextField).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertEquals("", box().getText().toString());
        // Clearing also stores an empty lastSearchString.
        assertEquals("", sites().getString("lastSearchString", null));
    }

    @Test
    public void swipeRefreshRepeatsTheSearch() throws Exception {
        server.add(item("Again", 1000, 1));
        open(1);
        search("again");
        rows();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        // SwipeRefreshLayout keeps its listener in the private mListener field; calling it
        // directly stands for a pull gesture without touch input.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A second logged request shows that the refresh searched again; rows() then waits for its
        // result.
        waitFor(() -> server.requests.size() == 2);
        rows();
        assertEquals(server.requests.get(0), server.requests.get(1));
        // The refresh indicator must be off once the new result is shown.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void recommendedServersDialogOpensLinksAndCloses() throws Exception {
        open(1);
        ServerListLinkClickListener link = new ServerListLinkClickListener(7);
        // The listener gets its activity through this field before onClick, which is passed null
        // for the view.
        link.activity = activity;
        link.onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        ConfigureHost host = (ConfigureHost) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        host.getView().findViewById(R.id.serverListLink01).performClick();
        // The link click starts an activity whose data is the usenetLink01 URL.
        assertEquals(activity.getString(R.string.usenetLink01),
                shadowOf(activity).getNextStartedActivity().getData().toString());
        host.getView().findViewById(R.id.serverListClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing must remove the dialog once the looper has run.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") == null);
    }

    /**
     * Depth-first walk of the view tree for a TextView whose text equals the given string exactly.
     */
    private static boolean findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (findText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
