// Stand-in for Google Play Billing Library (com.android.billingclient:billing): Purchase.
// Only BillingClient.recordPurchase (called by a test) makes one.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String productId;

    Purchase(String productId) {
        this.productId = productId;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getPurchaseState() {
        // Always PURCHASED here; the library reads it from the purchase JSON.
        return PurchaseState.PURCHASED;
    }
}
