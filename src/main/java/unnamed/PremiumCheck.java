/*
 * The constructor creates a BillingClient and starts connecting. New purchases reach the client's
 * listener; owned purchases are queried once setup succeeds. Both are wrapped in PayloadSource and
 * passed to the same MultiRoleHandler, whose delegate is this object. processPurchases keeps only
 * completed purchases of known product ids, adds them to a set under its lock, and sets
 * fullVersion once that set is non-empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The app's purchase check over Play Billing (a stand-in under stubs/ here). fullVersion is the one
 * flag for the full app (read elsewhere also as premium / isPremium / isPaidVersion / unlocked:
 * those reads mean this field). It turns true only when billing reports one of the products bought.
 */
public final class PremiumCheck {
    /**
     * The constructor does not assign this field.
     */
    public static volatile PremiumCheck instance;
    /**
     * Static and volatile, so a write from a billing callback thread is seen by readers on other
     * threads without locking; nothing here sets it back to false.
     */
    public static volatile boolean fullVersion = false;

    /** True once billing is connected and the owned purchases were asked for. */
    public volatile boolean enabled = false;
    /** Product ids billing reports bought. */
    public final HashSet<String> purchaseState = new HashSet<>();
    /**
     * An Arrays.asList view of the caller's array: fixed size, and changes to the array show
     * through.
     */
    public final List<String> productIds;
    public final BillingClient billingClient;

    public PremiumCheck(Context context, String[] names) {
        this.productIds = Arrays.asList(names);
        // One handler for both the listener and the post-setup query, so both routes deliver
        // purchases the same way.
        final MultiRoleHandler updates = new MultiRoleHandler(0);
        updates.delegate = this;
        this.billingClient = BillingClient.newBuilder(context)
                .setListener((result, purchases) -> updates.onPurchasesUpdated(new PayloadSource(result.getResponseCode(), result.getDebugMessage()), purchases))
                .enablePendingPurchases().build();
        // startConnection is asynchronous; the constructor returns before setup finishes, so
        // enabled is still false right after construction.
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // On failure it only logs: enabled stays false, no purchases are queried, and this
                // class does not retry.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Log.e("ke", "Billing setup failed: " + result.getDebugMessage());
                    return;
                }
                // enabled becomes true only after the owned purchases have been forwarded, so a
                // true flag means that first update was already handed on.
                billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (queryResult, purchases) -> {
                    updates.onPurchasesUpdated(new PayloadSource(queryResult.getResponseCode(), queryResult.getDebugMessage()), purchases);
                    enabled = true;
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only clears the flag; this class does not reconnect.
                enabled = false;
            }
        });
    }

    public final boolean isPurchased(String productId) {
        // Locks the same set object that processPurchases locks when it is given purchaseState.
        synchronized (purchaseState) {
            return purchaseState.contains(productId);
        }
    }

    /** Starts the store's purchase of productId; the answer comes through onPurchasesUpdated. */
    public final void purchase(Activity activity, String productId) {
        BillingResult result = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku(productId).build());
        // A failed launch is only logged; the caller gets no result, and success shows up later
        // through the listener.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.e("ke", "Purchase not started: " + result.getDebugMessage());
        }
    }

    public final void processPurchases(List list, HashSet<String> state) {
        // A null list leaves both the set and fullVersion unchanged.
        if (list == null) {
            return;
        }
        synchronized (state) {
            for (Object item : list) {
                Purchase purchase = (Purchase) item;
                // Pending purchases are skipped, so a payment that has not gone through does not
                // unlock anything.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                for (String product : purchase.getProducts()) {
                    // Product ids outside productIds are ignored even when bought.
                    if (productIds.contains(product)) {
                        state.add(product);
                    }
                }
            }
            // The set is never cleared here, so an id kept from an earlier call also counts.
            // Example: a PURCHASED "medium_donation" gives the set {"medium_donation"}, and
            // fullVersion becomes true.
            if (!state.isEmpty()) {
                fullVersion = true;
            }
        }
    }
}
