/*
 * Collects lifecycle-cap operations for one manager in call order. Adding to the back stack is off
 * by default but allowed.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

/** Stands in for fragment's BackStackRecord (a fragment transaction) as the pager's lifecycle enforcer sees it. */
public class PagerBackStackRecord {
    public final ArrayList ops = new ArrayList();
    public boolean addToBackStack;
    public boolean allowAddToBackStack = true;
    public final PagerFragmentManager manager;

    public PagerBackStackRecord(PagerFragmentManager manager) {
        this.manager = manager;
    }

    public PagerBackStackRecord setMaxLifecycle(PagerFragment fragment, Lifecycle.State state) {
        // Each op is an Object[] holding the fragment and then the state, and returning this lets
        // calls chain.
        ops.add(new Object[]{fragment, state});
        return this;
    }
}
