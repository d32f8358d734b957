/*
 * Holds the delegate's mutable state that posted runnables read and write: the pending panel
 * features and posted flag, the action mode popup, its view and fade animator, and the sub-decor.
 * The fields are public so those runnables can update them directly.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import androidx.core.view.ViewPropertyAnimatorCompat;

/** Stands in for appcompat's AppCompatDelegateImpl state that its posted runnables use (package-private in appcompat). */
public class CompatDelegate {
    public int invalidatedPanelFeatures;
    public boolean invalidatePanelPosted;
    public PopupWindow actionModePopup;
    public View actionModeView;
    public ViewPropertyAnimatorCompat fadeAnimator;
    public boolean subDecorInstalled;
    public ViewGroup subDecor;

    public void invalidatePanelMenu(int featureId) {
    }
}
