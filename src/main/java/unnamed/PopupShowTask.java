package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.lang.invoke.VarHandle;

/**
 * Mode 0 re-invalidates pending panel menus; any other mode shows the action mode popup. host must
 * be set before run is called.
 */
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
                CompatDelegate popup = host;
                // Flag 1 selects panel 0 and flag 4096 selects panel 108; both are handled in one
                // pass.
                if ((popup.invalidatedPanelFeatures & 1) != 0) {
                    popup.invalidatePanelMenu(0);
                }
                if ((popup.invalidatedPanelFeatures & 4096) != 0) {
                    popup.invalidatePanelMenu(108);
                }
                // Clearing both lets the next invalidation request start with an empty set of
                // flags.
                popup.invalidatePanelPosted = false;
                popup.invalidatedPanelFeatures = 0;
            }
            default -> {
                CompatDelegate popup = host;
                popup.actionModePopup.showAtLocation(popup.actionModeView, 55, 0, 0);
                ViewPropertyAnimatorCompat animator = popup.fadeAnimator;
                // Cancel any running fade so that two animators never drive the view's alpha at
                // once.
                if (animator != null) {
                    animator.cancel();
                }
                if (popup.subDecorInstalled && popup.subDecor != null && popup.subDecor.isLaidOut()) {
                    // Fade the action mode view in once the decor has been laid out.
                    popup.actionModeView.setAlpha(0.0F);
                    ViewPropertyAnimatorCompat fadeIn = ViewCompat.animate(popup.actionModeView);
                    fadeIn.alpha(1.0F);
                    popup.fadeAnimator = fadeIn;
                    AnimationEndListener listener = new AnimationEndListener(0);
                    listener.task = this;
                    // The fence makes the listener's task field visible before the listener is
                    // handed to the animator.
                    VarHandle.storeStoreFence();
                    fadeIn.setListener(listener);
                } else {
                    popup.actionModeView.setAlpha(1.0F);
                    popup.actionModeView.setVisibility(0);
                }
            }
        }
    }
}
