package unnamed;

import android.app.Activity;

/**
 * Stands in for fragment's Fragment as R8 shaded it (s = isAdded, t = isHidden, L = menu visible,
 * K = has options menu, B = host whose w is the activity).
 */
public class PagerFragment {
    public boolean L = true;
    public boolean K;
    public Host B;
    public boolean added;
    public boolean hidden;

    public boolean s() {
        return added;
    }

    public boolean t() {
        return hidden;
    }

    /** The fragment's host (its activity). */
    public static class Host {
        public Activity w;
    }
}
