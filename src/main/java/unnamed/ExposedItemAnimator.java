package unnamed;

import java.util.ArrayList;

/**
 * Stands in for androidx-recyclerview's DefaultItemAnimator as R8 shaded it: its private lists and
 * durations are public here (p move animations, m moves lists, o add animations, l additions
 * lists, e move duration, c add duration).
 */
public class ExposedItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
    public final ArrayList p = new ArrayList();
    public final ArrayList m = new ArrayList();
    public final ArrayList o = new ArrayList();
    public final ArrayList l = new ArrayList();
    public long e = 250;
    public long c = 120;
    // The pending lists and the list-of-lists names RecyclerViewRunnable reads (changeLists is the
    // moves list of lists m, additionLists is l); animDuration is the remove duration.
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList removeAnimations = new ArrayList();
    public final ArrayList changeAnimations = new ArrayList();
    public final ArrayList changeLists = m;
    public final ArrayList moveLists = new ArrayList();
    public final ArrayList additionLists = l;
    public long animDuration = 120;
    public long changeDelay = 250;
    public long moveDelay = 250;
}
