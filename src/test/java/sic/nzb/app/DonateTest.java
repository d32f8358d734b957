/*
 * Opens the donate screen the way the navigation drawer does and checks its three donation rows,
 * its help link and its up arrow. openDonate selects the donate item in the drawer, takes the
 * intent the main activity started and builds BuyActivity from it. Purchases live on the billing
 * client held by PremiumCheck.instance, and a pause/resume cycle makes the screen re-read them,
 * striking through rows already bought. PremiumCheck.fullVersion and instance are static, so
 * forgetPurchases resets both after every test.
 */
package sic.nzb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.PremiumCheck;

/** The donate screen, its purchases through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DonateTest {

    @After
    public void forgetPurchases() {
        // A purchase recorded here must not reach the next test's app.
        PremiumCheck.fullVersion = false;
        // Clearing the instance drops the billing client that holds any purchase recorded by this
        // test.
        PremiumCheck.instance = null;
    }

    private static ActivityController<BuyActivity> openDonate() {
        FragmentTabsPager main = MainScreen.open();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_donate, 0);
        // Robolectric records the started intent instead of launching it, so BuyActivity is built
        // here from that same intent and its extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(BuyActivity.class, intent).setup();
    }

    private static boolean struck(TextView view) {
        // A bought row is marked by the strike-through paint flag, found by masking
        // STRIKE_THRU_TEXT_FLAG out of the view's paint flags.
        return (view.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    @Test
    public void donationRowsBuyThroughTheStandInAndStrikeBoughtOnes() {
        ActivityController<BuyActivity> controller = openDonate();
        BuyActivity activity = controller.get();
        assertEquals("Small donation", activity.smallDonationView.getText().toString());
        assertEquals("Medium donation", activity.mediumDonationView.getText().toString());
        assertEquals("Large donation", activity.largeDonationView.getText().toString());

        // A tap starts the purchase; the stand-in answers unpaid.
        activity.smallDonationView.performClick();
        // Pause then resume makes the screen refresh; an unpaid purchase leaves the small row
        // plain and the full version off.
        controller.pause().resume();
        assertFalse(struck(activity.smallDonationView));
        assertFalse(PremiumCheck.fullVersion);

        // The store reports the medium donation bought (only a test records one).
        PremiumCheck.instance.billingClient.recordPurchase("medium_donation");
        // After this refresh only the medium row is struck, and one bought donation is enough to
        // set fullVersion.
        controller.pause().resume();
        assertFalse(struck(activity.smallDonationView));
        assertTrue(struck(activity.mediumDonationView));
        assertFalse(struck(activity.largeDonationView));
        assertTrue(PremiumCheck.fullVersion);
    }

    @Test
    public void troubleshootOpensHelpAndHomeCloses() {
        BuyActivity activity = openDonate().get();

        activity.findViewById(R.id.textViewTroubleshoot).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        // Help is opened as an ACTION_VIEW intent; only its action is checked.
        assertEquals(Intent.ACTION_VIEW, help.getAction());

        // The up arrow must be shown before tapping home is expected to finish the screen.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
