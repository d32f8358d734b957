package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import androidx.recyclerview.widget.RecyclerView;

/** Stands in for DefaultItemAnimator's add-animation listener under its R8 name. */
public final class et extends AnimatorListenerAdapter {
    public final kt animator;
    public final RecyclerView.ViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator animation;

    public et(kt animator, RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator animation) {
        this.animator = animator;
        this.holder = holder;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationCancel(Animator unused) {
        view.setAlpha(1);
    }

    @Override
    public void onAnimationEnd(Animator unused) {
        animation.setListener(null);
        animator.dispatchAddFinished(holder);
        animator.o.remove(holder);
        if (!animator.isRunning()) {
            animator.dispatchAnimationsFinished();
        }
    }
}
