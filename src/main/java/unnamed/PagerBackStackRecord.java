package unnamed;

import java.util.ArrayList;

/**
 * Stands in for fragment's BackStackRecord as R8 shaded it (a = ops, g = add to back stack,
 * h = allow add to back stack, q = manager, j = setMaxLifecycle).
 */
public class PagerBackStackRecord {
    public final ArrayList a = new ArrayList();
    public boolean g;
    public boolean h = true;
    public final PagerFragmentManager q;

    public PagerBackStackRecord(PagerFragmentManager manager) {
        this.q = manager;
    }

    public PagerBackStackRecord j(PagerFragment fragment, hf0 state) {
        a.add(new Object[]{fragment, state});
        return this;
    }
}
