/*
 * Runnable whose mode, chosen at construction, picks one of two jobs on the CompatDelegate in
 * host, which must be set before run. Mode 0 rebuilds the panel menus whose bits were recorded in
 * invalidatedPanelFeatures, then clears both the pending flag and the bits. Any other mode shows
 * the action mode popup across the top of the action mode view. It then either fades that view in
 * with a new animator or makes it fully visible at once.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.lang.invoke.VarHandle;

public final class PopupShowTask implements Runnable {
    public final int mode;
    public CompatDelegate host;

    public PopupShowTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                // Bit 1 selects panel 0 and bit 4096 selects panel 108. For example, features 4097
                // rebuild both panels.
                if ((host.invalidatedPanelFeatures & 1) != 0) {
                    host.invalidatePanelMenu(0);
                }
                if ((host.invalidatedPanelFeatures & 4096) != 0) {
                    host.invalidatePanelMenu(108);
                }
                // Both are reset after the rebuilds, so the recorded bits are used only once.
                host.invalidatePanelPosted = false;
                host.invalidatedPanelFeatures = 0;
            }
            default -> {
                host.actionModePopup.showAtLocation(host.actionModeView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
                ViewPropertyAnimatorCompat animator = host.fadeAnimator;
                // Any earlier fade is cancelled before a new one starts or the view is shown
                // directly.
                if (animator != null) {
                    animator.cancel();
                }
                if (host.subDecorInstalled && host.subDecor != null && host.subDecor.isLaidOut()) {
                    // Fade the action mode view in once the decor has been laid out.
                    host.actionModeView.setAlpha(0.0F);
                    ViewPropertyAnimatorCompat fadeIn = ViewCompat.animate(host.actionModeView);
                    fadeIn.alpha(1.0F);
                    host.fadeAnimator = fadeIn;
                    AnimationEndListener listener = new AnimationEndListener(0);
                    listener.task = this;
                    // The store-store fence orders the write of listener.task before the listener
                    // is handed to the animator.
                    VarHandle.storeStoreFence();
                    fadeIn.setListener(listener);
                } else {
                    // Without a laid-out sub-decor, the view is shown at once at full opacity.
                    host.actionModeView.setAlpha(1.0F);
                    host.actionModeView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
