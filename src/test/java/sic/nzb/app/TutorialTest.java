/*
 * Opens the tutorial as the user does, from the navigation drawer's tutorial item, and walks its
 * pages. shownPage reads the single child of tutorialContent, so each check identifies the
 * displayed page by its view id. Previous and Continue move one page at a time. On the last page
 * Continue changes its label and finishes the activity.
 */
package sic.nzb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sic.nzb.app.tutorial.NzbTutorialActivity;
import unnamed.ConfigureHost;

/** The tutorial pages in order, Previous and Continue, and its links. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    private static NzbTutorialActivity openTutorial() {
        FragmentTabsPager main = MainScreen.open();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_tutorial, 0);
        // The menu action only starts an intent, which Robolectric records; the tutorial activity
        // is built from that intent so it gets the same extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(NzbTutorialActivity.class, intent).setup().get();
    }

    private static int shownPage(NzbTutorialActivity activity) {
        LinearLayout content = activity.findViewById(R.id.tutorialContent);
        // Exactly one page view is expected in the container at a time.
        assertEquals(1, content.getChildCount());
        return content.getChildAt(0).getId();
    }

    @Test
    public void pagesInOrderWithPreviousAndContinue() {
        NzbTutorialActivity activity = openTutorial();
        Button previous = activity.findViewById(R.id.previous_btn);
        Button next = activity.findViewById(R.id.continue_btn);

        // The ids are the pages' root views, in the order Continue shows them.
        int[] pages = {R.id.tutorial01, R.id.tutorial02, R.id.tutorial03, R.id.tutorial05, R.id.tutorial11};
        assertEquals(pages[0], shownPage(activity));
        for (int i = 1; i < pages.length; i++) {
            next.performClick();
            assertEquals(pages[i], shownPage(activity));
        }
        assertEquals(activity.getString(R.string.tutorial_done), next.getText().toString());

        // Previous from the last page returns to tutorial05 and puts the Continue label back.
        previous.performClick();
        assertEquals(R.id.tutorial05, shownPage(activity));
        assertEquals(activity.getString(R.string.main_continue), next.getText().toString());
        next.performClick();
        assertFalse(activity.isFinishing());
        // Only the Continue press on the last page finishes the activity.
        next.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksOpenServersSettingsAndExample() {
        NzbTutorialActivity activity = openTutorial();
        Button next = activity.findViewById(R.id.continue_btn);

        next.performClick();
        activity.findViewById(R.id.usenetServersLink).performClick();
        // The dialog fragment is added by a transaction that runs later; executing pending
        // transactions makes it findable by its "dialog" tag right away.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof ConfigureHost);

        // Each link is on the next page: servers on the second, settings on the third, the example
        // NZB on the fourth.
        next.performClick();
        activity.findViewById(R.id.settingsLink).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Preferences.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("paid", false));

        next.performClick();
        activity.findViewById(R.id.exampleNzbLink).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
