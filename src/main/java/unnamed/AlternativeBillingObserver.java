/*
 * Turns one stored activity result into a reply to a billing proxy screen, keyed by requestKey and
 * driven by the host's lifecycle. On start it registers a callback entry in the shared registry
 * and drains anything already waiting under the key: first a parsed result, then a raw outcome
 * from the pending bundle. A raw outcome goes to the proxy activity's result receiver, and then
 * that activity finishes. On stop only the callback entry is dropped, so results that arrive while
 * stopped wait in the registry. Destroy unregisters the key entirely.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.android.billingclient.api.ProxyBillingActivity;

import java.util.HashMap;

public final class AlternativeBillingObserver implements androidx.lifecycle.LifecycleEventObserver {
    public ResultContract dispatcher;
    public TargetHolder holder;
    public ResultRegistry registry;
    public String requestKey;

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner host, androidx.lifecycle.Lifecycle.Event event) {
        boolean equals = LifecycleEvent.ON_START.equals(event);
        TargetHolder callback = this.holder;
        ResultContract contract = this.dispatcher;
        String key = this.requestKey;
        ResultRegistry resultRegistry = this.registry;
        if (equals) {
            HashMap callbacks = resultRegistry.callbacks;
            Bundle bundle = resultRegistry.pendingResults;
            HashMap parsed = resultRegistry.parsedResults;
            // The entry is registered before the pending checks, so the key has a callback again
            // when anything drained here is delivered.
            callbacks.put(key, new CallbackEntry(callback, contract));
            if (parsed.containsKey(key)) {
                Object obj = parsed.get(key);
                // The parsed result is removed before delivery, so a later ON_START cannot deliver
                // it a second time.
                parsed.remove(key);
                callback.deliver(obj);
            }
            ActivityOutcome outcome = (ActivityOutcome) bundle.getParcelable(key);
            if (outcome != null) {
                // The raw outcome is consumed before it is handled, so one outcome answers the
                // proxy at most once.
                bundle.remove(key);
                int resultCode = outcome.resultCode;
                Intent intent = outcome.data;
                ProxyBillingActivity proxyBillingActivity = (ProxyBillingActivity) callback.target;
                int responseCode = AppLogger.parseResult(intent, "ProxyBillingActivity").responseCode;
                ResultReceiver resultReceiver = proxyBillingActivity.E;
                if (resultReceiver != null) {
                    // The receiver gets the billing response code, not the activity result code; a
                    // null intent sends null extras.
                    resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
                }
                // A warning is logged unless both codes mean success: resultCode -1
                // (Activity.RESULT_OK) and responseCode 0. For example, a cancelled dialog with
                // resultCode 0 is logged.
                if (resultCode != -1 || responseCode != 0) {
                    AppLogger.warn("ProxyBillingActivity", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
                }
                // The proxy finishes whether or not the receiver was present.
                proxyBillingActivity.finish();
                return;
            }
            return;
        }
        if (LifecycleEvent.ON_STOP.equals(event)) {
            resultRegistry.callbacks.remove(key);
            return;
        }
        if (!LifecycleEvent.ON_DESTROY.equals(event)) {
            return;
        }
        resultRegistry.unregister(key);
    }
}
