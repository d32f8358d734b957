/*
 * Extends DefaultItemAnimator with its own public lists of pending and running animations, plus
 * its own durations and delays, which outside code reads and fills. These fields are independent
 * of the superclass's private state.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Stands in for androidx-recyclerview's DefaultItemAnimator: its private lists and durations are
 * public here.
 */
public class ExposedItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
    public final ArrayList moveAnimations = new ArrayList();
    public final ArrayList movesList = new ArrayList();
    public final ArrayList addAnimations = new ArrayList();
    public final ArrayList additionsList = new ArrayList();
    public long moveDuration = 250;
    public long addDuration = 120;
    // The pending lists and the list-of-lists names RecyclerViewRunnable reads (changeLists is
    // movesList, additionLists is additionsList); animDuration is the remove duration.
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList removeAnimations = new ArrayList();
    public final ArrayList changeAnimations = new ArrayList();
    /**
     * Because the objects are shared, adding or clearing through either name changes both lists at
     * once.
     */
    public final ArrayList changeLists = movesList;
    public final ArrayList moveLists = new ArrayList();
    public final ArrayList additionLists = additionsList;
    public long animDuration = 120;
    public long changeDelay = 250;
    public long moveDelay = 250;
}
