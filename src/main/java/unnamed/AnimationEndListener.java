/*
 * When the action-mode fade-in ends, the view is made fully opaque and the fade animator is
 * released. task must be set, and its host holds the view and the animator.
 */
package unnamed;

import android.view.View;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/** Stands in for appcompat's action-mode fade-in end listener (kind 0: show the action mode view). */
public final class AnimationEndListener extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public PopupShowTask task;

    public AnimationEndListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(View view) {
        CompatDelegate popup = task.host;
        popup.actionModeView.setAlpha(1.0F);
        // The listener is detached before the reference is dropped, so this end callback cannot
        // fire for that animator again.
        popup.fadeAnimator.setListener(null);
        popup.fadeAnimator = null;
    }
}
