/*
 * Builds an explicit intent for BuyActivity from the clicked view's own context, so the listener
 * keeps no activity reference.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import sic.nzb.app.BuyActivity;

/** The "Donate" snackbar action: opens the donate screen. */
public final class DonateAction implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), BuyActivity.class));
    }
}
