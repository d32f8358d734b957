/*
 * Animates a batch of pending changes. Each holder's view fades to transparent over changeDelay;
 * when the fade ends, the view is reset, the change reported finished and dropped from
 * changeAnimations. If the animator is then idle it reports all animations finished. Finally the
 * batch is emptied and removed from moveLists.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Stands in for DefaultItemAnimator's change runner (a runnable R8 merged into another class, kind
 * 3): the old view of each change fades out, then the change is finished.
 */
public final class ChangeRunner implements Runnable {
    public final int kind;
    public ExposedItemAnimator animator;
    public ArrayList items;

    public ChangeRunner(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object change : items) {
            // Items must be AddInfo records. Each holder joins changeAnimations before its fade
            // starts, so isRunning counts it as busy until the end callback.
            final RecyclerView.ViewHolder holder = ((AddInfo) change).holder;
            final View view = holder.itemView;
            final ViewPropertyAnimator animation = view.animate();
            animator.changeAnimations.add(holder);
            animation.setDuration(animator.changeDelay).alpha(0.0F).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator unused) {
                    // Clearing the listener first stops a reused animator from calling this again.
                    // Alpha returns to 1 so a recycled view shows.
                    animation.setListener(null);
                    view.setAlpha(1);
                    animator.dispatchChangeFinished(holder, true);
                    animator.changeAnimations.remove(holder);
                    if (!animator.isRunning()) {
                        animator.dispatchAnimationsFinished();
                    }
                }
            }).start();
        }
        items.clear();
        animator.moveLists.remove(items);
    }
}
