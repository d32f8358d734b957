package unnamed;

/** Stands in for fragment's FragmentManager as R8 shaded it (N = isStateSaved, z = execSingleAction). */
public class PagerFragmentManager {
    public boolean stateSaved;

    public boolean N() {
        return stateSaved;
    }

    public void z(PagerBackStackRecord transaction, boolean allowStateLoss) {
        transaction.a.clear();
    }
}
