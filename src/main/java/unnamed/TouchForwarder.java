/*
 * Abstract touch forwarder: subclasses manage the source view and forwarding flag, clear pending
 * callbacks, and report from startForwarding whether forwarding began.
 */
package unnamed;

import android.view.View;

/** Stands in for appcompat's ForwardingListener (its fields are private in appcompat). */
public abstract class TouchForwarder {
    public View sourceView;
    public boolean forwarding;

    public abstract void clearCallbacks();

    public abstract boolean startForwarding();
}
