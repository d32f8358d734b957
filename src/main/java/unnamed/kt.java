package unnamed;

import java.util.ArrayList;

/**
 * Stands in for androidx-recyclerview's DefaultItemAnimator as R8 shaded it: its private lists and
 * durations are public here (p move animations, m moves lists, o add animations, l additions
 * lists, e move duration, c add duration).
 */
public class kt extends androidx.recyclerview.widget.DefaultItemAnimator {
    public final ArrayList p = new ArrayList();
    public final ArrayList m = new ArrayList();
    public final ArrayList o = new ArrayList();
    public final ArrayList l = new ArrayList();
    public long e = 250;
    public long c = 120;
}
