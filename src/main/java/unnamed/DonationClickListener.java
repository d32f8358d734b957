/*
 * Starts a purchase through the activity's donations object when a donation row is clicked.
 */
package unnamed;

import android.view.View;

import sic.nzb.app.BuyActivity;

/** A donation row of the donate screen: kind 0/1/2 buys the small/medium/large donation. */
public final class DonationClickListener implements View.OnClickListener {
    public final int kind;
    public BuyActivity activity;

    public DonationClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // kind indexes ResourceNames.names to pick the product, so it must lie within that array,
        // and activity must be set before any click.
        activity.donations.purchase(activity, ResourceNames.names[kind]);
    }
}
