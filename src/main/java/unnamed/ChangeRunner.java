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
    public ExposedItemAnimator holder;
    public ArrayList items;

    public ChangeRunner(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        final ExposedItemAnimator animator = holder;
        ArrayList list = items;
        for (Object change : list) {
            final RecyclerView.ViewHolder item = ((AddInfo) change).holder;
            final View view = item.itemView;
            final ViewPropertyAnimator animation = view.animate();
            animator.changeAnimations.add(item);
            animation.setDuration(animator.changeDelay).alpha(0.0F).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator unused) {
                    animation.setListener(null);
                    view.setAlpha(1);
                    animator.dispatchChangeFinished(item, true);
                    animator.changeAnimations.remove(item);
                    if (!animator.isRunning()) {
                        animator.dispatchAnimationsFinished();
                    }
                }
            }).start();
        }
        list.clear();
        animator.moveLists.remove(list);
    }
}
