/*
 * Starts a RecyclerView item animator's pending work in one pass. Removal fades start first.
 * Batches of changes, moves and additions are then each copied out of their pending list, so that
 * list can fill again. Changes and moves wait one animation duration when removals are running.
 * Additions wait until removals, changes and moves are expected to finish. Each batch is either
 * posted on an item view with postOnAnimationDelayed or run at once when nothing has to finish
 * first.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class RecyclerViewRunnable
        implements Runnable {
    public final int kind;
    /**
     * Must be set before run. When its item animator is null, nothing happens.
     */
    public RecyclerView recyclerView;

    public RecyclerViewRunnable(int kind) {
        this.kind = kind;
    }

    // Kind 0 performs a pending layout; any other kind runs the item animator's pending animations.
    // That layout step read RecyclerView's private layout state (no public API) and is left out, so
    // every kind now runs the pending animations.
    @Override
    public final void run() {
        switch (kind) {
            default:
                ItemAnimator itemAnimator = recyclerView.getItemAnimator();
                if (itemAnimator != null) {
                    // Any non-null animator must be an ExposedItemAnimator, whose pending lists
                    // and delays are read directly; any other type throws ClassCastException.
                    ExposedItemAnimator animator = (ExposedItemAnimator) itemAnimator;
                    // The removal fade duration. It also sets how long changes, moves and
                    // additions wait behind removals.
                    long duration = animator.animDuration;
                    ArrayList removals = animator.pendingRemovals;
                    boolean removalsEmpty = removals.isEmpty();
                    ArrayList changes = animator.pendingChanges;
                    boolean changesEmpty = changes.isEmpty();
                    ArrayList moves = animator.pendingMoves;
                    boolean movesEmpty = moves.isEmpty();
                    ArrayList additions = animator.pendingAdditions;
                    boolean additionsEmpty = additions.isEmpty();
                    if (!removalsEmpty || !changesEmpty || !additionsEmpty || !movesEmpty) {
                        Iterator removalIterator = removals.iterator();

                        while (removalIterator.hasNext()) {
                            ViewHolder holder = (ViewHolder) removalIterator.next();
                            View itemView = holder.itemView;
                            ViewPropertyAnimator viewAnimator = itemView.animate();
                            // Each removal is recorded in removeAnimations and fades to zero alpha
                            // over the duration. Its AnimatorListener of kind 1 receives the
                            // animator, holder, view animator and view.
                            animator.removeAnimations.add(holder);
                            viewAnimator.setDuration(duration).alpha(0.0F).setListener(new AnimatorListener(1, animator, holder, viewAnimator, itemView)).start();
                        }

                        // Cleared only after the loop, because removing while iterating would
                        // throw ConcurrentModificationException.
                        removals.clear();
                        if (!changesEmpty) {
                            // Copying the batch and registering it in changeLists lets the pending
                            // list clear for new work while this batch is still queued.
                            ArrayList changeList = new ArrayList();
                            changeList.addAll(changes);
                            animator.changeLists.add(changeList);
                            changes.clear();
                            AnimationRunner changeRunner = new AnimationRunner(0);
                            changeRunner.holder = animator;
                            changeRunner.items = changeList;
                            VarHandle.storeStoreFence();
                            if (!removalsEmpty) {
                                // The delayed start is posted on the first change's old item view.
                                // The empty flags were read before clearing, so they still
                                // describe this pass.
                                View firstView = ((ChangeInfo) changeList.get(0)).oldHolder.itemView;
                                firstView.postOnAnimationDelayed(changeRunner, duration);
                            } else {
                                changeRunner.run();
                            }
                        }

                        if (!movesEmpty) {
                            ArrayList moveList = new ArrayList();
                            moveList.addAll(moves);
                            animator.moveLists.add(moveList);
                            moves.clear();
                            ChangeRunner moveRunner = new ChangeRunner(3);
                            moveRunner.animator = animator;
                            moveRunner.items = moveList;
                            VarHandle.storeStoreFence();
                            if (!removalsEmpty) {
                                // Moves are posted the same way, on the view of the first move
                                // entry's holder.
                                View firstView = ((AddInfo) moveList.get(0)).holder.itemView;
                                firstView.postOnAnimationDelayed(moveRunner, duration);
                            } else {
                                moveRunner.run();
                            }
                        }

                        if (!additionsEmpty) {
                            ArrayList additionList = new ArrayList();
                            additionList.addAll(additions);
                            animator.additionLists.add(additionList);
                            additions.clear();
                            AnimationRunner additionRunner = new AnimationRunner(1);
                            additionRunner.holder = animator;
                            additionRunner.items = additionList;
                            VarHandle.storeStoreFence();
                            // Additions start at once only when there is no other work. Otherwise
                            // the delay is the removal duration, if any, plus the larger of
                            // changeDelay and moveDelay for the kinds present.
                            if (removalsEmpty && changesEmpty && movesEmpty) {
                                additionRunner.run();
                            } else {
                                long delay;
                                if (removalsEmpty) {
                                    delay = 0L;
                                } else {
                                    delay = duration;
                                }

                                if (!changesEmpty) {
                                    // duration is reused from here on to hold the change delay.
                                    duration = animator.changeDelay;
                                } else {
                                    duration = 0L;
                                }

                                long moveDelay;
                                if (!movesEmpty) {
                                    moveDelay = animator.moveDelay;
                                } else {
                                    moveDelay = 0L;
                                }

                                // For example, duration 120, changeDelay 250 and no moves give 120
                                // + max(250, 0) = 370 ms.
                                delay += Math.max(duration, moveDelay);
                                View firstView = ((ViewHolder) additionList.get(0)).itemView;
                                firstView.postOnAnimationDelayed(additionRunner, delay);
                            }
                        }
                    }
                }

        }

    }
}
