/*
 * Plain flags that the enforcer reads: menus start visible, while added and hidden start false
 * until set.
 */
package unnamed;

import android.app.Activity;

/** Stands in for fragment's Fragment as the pager's lifecycle enforcer sees it. */
public class PagerFragment {
    public boolean menuVisible = true;
    public boolean hasOptionsMenu;
    public Host host;
    public boolean added;
    public boolean hidden;

    public boolean isAdded() {
        return added;
    }

    public boolean isHidden() {
        return hidden;
    }

    /** The fragment's host (its activity). */
    public static class Host {
        public Activity activity;
    }
}
