/*
 * Each monitor keeps the delegate it reports to. A subclass supplies the intent filter to listen
 * with, its current state and what onChange does.
 */
package unnamed;

import android.content.IntentFilter;

/** Stands in for appcompat's package-private AppCompatDelegateImpl.AutoNightModeManager. */
public abstract class NightModeMonitor {
    public final NightModeDelegate delegate;

    public NightModeMonitor(NightModeDelegate delegate) {
        this.delegate = delegate;
    }

    public abstract IntentFilter getIntentFilter();

    public abstract int getState();

    public abstract void onChange();
}
