// Stand-in for Google Play Billing Library (com.android.billingclient:billing): BillingClient.
// The served Play Billing (9.x) lacks the SkuType API the app calls and needs the Play Store, which
// is not here. This stand-in answers unpaid: it connects, reports no purchases, and a billing flow
// ends cancelled without a purchase.
// Only a test's own call to recordPurchase records one.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private final PurchasesUpdatedListener listener;
    private final List<Purchase> purchases = new ArrayList<>();
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // Calls back at once on the caller's thread and never disconnects; the library binds to
        // the Play Store service asynchronously.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public boolean isReady() {
        return ready;
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>(purchases));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The listener gets USER_CANCELED before this returns OK; the library opens the store's
        // purchase screen and reports later.
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "no store here"), null);
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /** For tests only: records a purchase of productId and reports it as the store would. */
    public void recordPurchase(String productId) {
        purchases.add(new Purchase(productId));
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>(purchases));
    }
}
