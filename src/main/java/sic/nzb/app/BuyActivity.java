/*
 * Shows three donation options and strikes through each one already bought. onCreate sets the
 * layout and takes the purchase checker from the application's component. onResume then finds the
 * three donation views, gives each a click listener with index 0, 1 or 2 and a back-reference to
 * this activity, applies the strike-through, and wires the troubleshoot link. strikeOutPurchased
 * depends on both steps having run.
 */
package sic.nzb.app;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.lang.invoke.VarHandle;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.PremiumCheck;
import unnamed.DonationClickListener;
import unnamed.ClickListener;

public class BuyActivity extends AppCompatActivity {

    public static final int NONE;

    static {
        NONE = 0;
    }
    
    public TextView smallDonationView;

    public TextView mediumDonationView;

    public TextView largeDonationView;

    public View buyOptionsView;

    public PremiumCheck donations;
    
    
    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.buy_options);
        // The cast assumes the application object is an NzbLeech.
        this.donations = (PremiumCheck) ((NzbLeech) getApplication()).component.premiumCheck;
    }
    
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Only the home (up) button is handled here; any other item goes to the default handling.
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        this.smallDonationView = (TextView) findViewById(R.id.smallDonation);
        DonationClickListener smallListener = new DonationClickListener(0);
        smallListener.activity = this;
        // The store-store fence makes the activity field write ordered before the listener is
        // handed to the view, which may run it on another path.
        VarHandle.storeStoreFence();
        this.smallDonationView.setOnClickListener(smallListener);
        this.mediumDonationView = (TextView) findViewById(R.id.mediumDonation);
        DonationClickListener mediumListener = new DonationClickListener(1);
        mediumListener.activity = this;
        VarHandle.storeStoreFence();
        this.mediumDonationView.setOnClickListener(mediumListener);
        this.largeDonationView = (TextView) findViewById(R.id.largeDonation);
        DonationClickListener largeListener = new DonationClickListener(2);
        largeListener.activity = this;
        VarHandle.storeStoreFence();
        this.largeDonationView.setOnClickListener(largeListener);
        // Must come after all three views are assigned, or the paint-flag calls hit null fields.
        // Because it runs on every resume, the strike-through is rechecked each time the screen
        // returns.
        strikeOutPurchased();
        TextView textView = (TextView) findViewById(R.id.textViewTroubleshoot);
        ClickListener troubleshootListener = new ClickListener(0);
        troubleshootListener.activity = this;
        troubleshootListener.view = textView;
        VarHandle.storeStoreFence();
        textView.setOnClickListener(troubleshootListener);
        this.buyOptionsView = findViewById(R.id.buyOptions);
    }
    
    /**
     * 16 is Paint.STRIKE_THRU_FLAG; OR keeps the other flags, so repeated calls change nothing
     * further.
     */
    public final void strikeOutPurchased() {
        if (this.donations.isPurchased("small_donation")) {
            this.smallDonationView.setPaintFlags(this.smallDonationView.getPaintFlags() | 16);
        }
        if (this.donations.isPurchased("medium_donation")) {
            this.mediumDonationView.setPaintFlags(this.mediumDonationView.getPaintFlags() | 16);
        }
        if (this.donations.isPurchased("large_donation")) {
            this.largeDonationView.setPaintFlags(this.largeDonationView.getPaintFlags() | 16);
        }
    }
    
}
