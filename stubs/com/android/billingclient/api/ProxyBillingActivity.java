// Stand-in for Play Billing's com.android.billingclient.api.ProxyBillingActivity (Play Billing is
// served by no registry). created by lib for AlternativeBillingObserver: only the result receiver
// it reads (R8 name E).
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivity extends Activity {
    public ResultReceiver E;
}
