/*
 * Opens the main screen with the license accepted and checks the application class, the toolbar's
 * drawer icon, the drawer's item count and the three tabs with the fragment behind each, in order.
 * Each page must already have a view, so all three pages are created at start rather than on first
 * visit. The toolbar menu is then checked to hold only the downloads page's items.
 */
package sic.nzb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.openintents.filemanager.FileManagerActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NzbTabFragment;
import unnamed.SearchFragment;

/** The launcher start shows toolbar, drawer and the three tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startShowsThreeTabs() {
        FragmentTabsPager activity = MainScreen.open();

        assertTrue(RuntimeEnvironment.getApplication() instanceof NzbLeech);
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        // Eight matches the eight item ids DrawerTest selects; adding or removing a drawer item
        // changes this count.
        assertEquals(8, ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().size());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Downloads", tabs.getTabAt(0).getText().toString());
        assertEquals("Search", tabs.getTabAt(1).getText().toString());
        assertEquals("Files", tabs.getTabAt(2).getText().toString());
        Class<?>[] pages = {NzbTabFragment.class, SearchFragment.class, FileManagerActivity.class};
        for (int i = 0; i < 3; i++) {
            Fragment page = activity.pagerAdapter.getItem(i);
            assertTrue("page " + i, pages[i].isInstance(page));
            // A null view means the page was never attached or its view never created.
            assertNotNull("view of page " + i, page.getView());
        }
        // the toolbar holds the current page's items alone: Pause and Quit of the downloads tab
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Two items, Pause and Quit; any item added by another page would raise the count.
        assertEquals(2, menu.size());
        assertNotNull(menu.findItem(R.id.pause));
        // its word shows with its icon
        assertNotNull(MainScreen.find(activity.findViewById(R.id.toolbar), "Pause"));
    }
}
