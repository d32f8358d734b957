/*
 * Cleans up after one item's move animation. On cancel it puts the view back at zero translation;
 * on end it detaches itself, reports the move finished and drops the holder from the running
 * moves.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import androidx.recyclerview.widget.RecyclerView;

/** Stands in for DefaultItemAnimator's move-animation listener: resets the translation and ends the move. */
public final class MoveAnimatorListener extends AnimatorListenerAdapter {
    public final ExposedItemAnimator animator;
    public final RecyclerView.ViewHolder holder;
    public final int deltaX;
    public final View view;
    public final int deltaY;
    public final ViewPropertyAnimator animation;

    public MoveAnimatorListener(ExposedItemAnimator animator, RecyclerView.ViewHolder holder, int deltaX, View view, int deltaY, ViewPropertyAnimator animation) {
        this.animator = animator;
        this.holder = holder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.animation = animation;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Only the axes that actually moved are reset. A cancelled Animator still receives
        // onAnimationEnd afterwards, so the bookkeeping below runs either way.
        if (deltaX != 0) {
            view.setTranslationX(0);
        }
        if (deltaY != 0) {
            view.setTranslationY(0);
        }
    }

    @Override
    public void onAnimationEnd(Animator unused) {
        // Detaching first stops this listener from firing again when the view's shared
        // ViewPropertyAnimator is reused.
        animation.setListener(null);
        animator.dispatchMoveFinished(holder);
        // The holder is removed before isRunning is asked, so this ended move no longer counts as
        // running.
        animator.moveAnimations.remove(holder);
        if (!animator.isRunning()) {
            animator.dispatchAnimationsFinished();
        }
    }
}
