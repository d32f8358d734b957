package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/** Stands in for DefaultItemAnimator's remove-animation listener: ends the removal and restores the view's alpha. */
public final class AnimatorListener extends AnimatorListenerAdapter {
    public final kt animator;
    public final RecyclerView.ViewHolder holder;
    public final ViewPropertyAnimator animation;
    public final View view;

    public AnimatorListener(kt animator, RecyclerView.ViewHolder holder, ViewPropertyAnimator animation, View view) {
        this.animator = animator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator unused) {
        animation.setListener(null);
        view.setAlpha(1);
        animator.dispatchRemoveFinished(holder);
        animator.removeAnimations.remove(holder);
        if (!animator.isRunning()) {
            animator.dispatchAnimationsFinished();
        }
    }
}
