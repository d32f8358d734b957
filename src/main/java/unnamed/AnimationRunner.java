/*
 * Runnable that starts one batch of pending RecyclerView item animations for an
 * ExposedItemAnimator: mode 0 plays queued moves, and any other mode fades queued additions in.
 * Before run, items must hold the batch list and holder its animator. Each item is added to the
 * animator's running set before its animation starts. The batch is then cleared and removed from
 * movesList or additionsList.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public final class AnimationRunner implements Runnable {
    public final int mode;

    public ArrayList items;
    public ExposedItemAnimator holder;

    public AnimationRunner(final int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        int index = 0;
        switch (this.mode) {
            case 0: {
                ExposedItemAnimator animator = this.holder;
                ArrayList list = this.items;
                int size = list.size();
                while (index < size) {
                    MoveInfo moveInfo = (MoveInfo) list.get(index);
                    index++;
                    RecyclerView.ViewHolder item = moveInfo.holder;
                    int fromX = moveInfo.fromX;
                    int fromY = moveInfo.fromY;
                    int toX = moveInfo.toX;
                    int toY = moveInfo.toY;
                    View holderView = item.itemView;
                    // Only an axis with a nonzero delta gets a translation toward 0. For example,
                    // fromX 10 and toX 40 give deltaX 30, while equal Y values give deltaY 0 and
                    // leave Y alone.
                    int deltaX = toX - fromX;
                    int deltaY = toY - fromY;
                    if (deltaX != 0) {
                        holderView.animate().translationX(0.0F);
                    }

                    if (deltaY != 0) {
                        holderView.animate().translationY(0.0F);
                    }

                    // This same ViewPropertyAnimator carries the translations queued above, and it
                    // is handed to the listener with both deltas.
                    ViewPropertyAnimator animation = holderView.animate();
                    animator.moveAnimations.add(item);
                    animation.setDuration(animator.moveDuration).setListener(new MoveAnimatorListener(animator, item, deltaX, holderView, deltaY, animation)).start();
                }

                // Clearing after the loop keeps size and index valid while iterating. The emptied
                // list is then dropped from the animator's pending moves.
                list.clear();
                animator.movesList.remove(list);
                return;
            }
            default: {
                ExposedItemAnimator animator = this.holder;
                ArrayList list = this.items;
                int size = list.size();
                while (index < size) {
                    RecyclerView.ViewHolder item = (RecyclerView.ViewHolder) list.get(index);
                    index++;
                    View holderView = item.itemView;
                    ViewPropertyAnimator animation = holderView.animate();
                    animator.addAnimations.add(item);
                    // Additions animate alpha to 1 over addDuration, and the listener is built
                    // with kind 0, the animator, item, animation and view.
                    animation.alpha(1.0F).setDuration(animator.addDuration).setListener(new AnimatorListener(0, animator, item, animation, holderView)).start();
                }

                list.clear();
                animator.additionsList.remove(list);
                return;
            }
        }
    }
}
