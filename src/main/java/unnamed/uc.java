package unnamed;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

/**
 * Stands in for fragment's BackStackRecord as R8 shaded it (a = ops, g = add to back stack,
 * h = allow add to back stack, q = manager, j = setMaxLifecycle).
 */
public class uc {
    public final ArrayList a = new ArrayList();
    public boolean g;
    public boolean h = true;
    public final o60 q;

    public uc(o60 manager) {
        this.q = manager;
    }

    public uc j(y50 fragment, Lifecycle.State state) {
        a.add(new Object[]{fragment, state});
        return this;
    }
}
