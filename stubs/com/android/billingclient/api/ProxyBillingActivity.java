// Stand-in for Play Billing's com.android.billingclient.api.ProxyBillingActivity (see BillingClient):
// only the result receiver AlternativeBillingObserver reads (R8 name E).
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

/**
 * No lifecycle code here, unlike Play Billing's, which shows the purchase screen.
 */
public class ProxyBillingActivity extends Activity {
    public ResultReceiver E;
}
