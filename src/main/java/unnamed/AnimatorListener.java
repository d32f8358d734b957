/*
 * Finishes one item animation of ExposedItemAnimator. Kind 0 follows an add, and any other kind a
 * remove. On end it detaches itself, reports the holder finished and drops it from the animator's
 * matching list of running animations. It reports all animations finished once the animator is no
 * longer running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands in for DefaultItemAnimator's add-animation (kind 0) and remove-animation (kind 1)
 * listeners: each ends its animation and restores the view's alpha.
 */
public final class AnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final ExposedItemAnimator animator;
    public final RecyclerView.ViewHolder holder;
    public final ViewPropertyAnimator animation;
    public final View view;

    public AnimatorListener(int kind, ExposedItemAnimator animator, RecyclerView.ViewHolder holder, ViewPropertyAnimator animation, View view) {
        this.kind = kind;
        this.animator = animator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator unused) {
        if (kind == 0) {
            // A cancelled add leaves the view fully visible rather than part-way faded in.
            view.setAlpha(1);
        }
    }

    @Override
    public void onAnimationEnd(Animator unused) {
        // ViewPropertyAnimator is reused per view, so the listener is cleared first to keep it
        // from firing for a later animation of the same view.
        animation.setListener(null);
        if (kind == 0) {
            animator.dispatchAddFinished(holder);
            animator.addAnimations.remove(holder);
        } else {
            view.setAlpha(1);
            animator.dispatchRemoveFinished(holder);
            animator.removeAnimations.remove(holder);
        }
        // isRunning is asked only after the holder has left its list, so the last animation to end
        // reports completion.
        if (!animator.isRunning()) {
            animator.dispatchAnimationsFinished();
        }
    }
}
