/*
 * Reports whether state is saved; execSingleAction empties the transaction's op list whatever
 * allowStateLoss is.
 */
package unnamed;

/** Stands in for fragment's FragmentManager as the pager's lifecycle enforcer sees it. */
public class PagerFragmentManager {
    public boolean stateSaved;

    public boolean isStateSaved() {
        return stateSaved;
    }

    public void execSingleAction(PagerBackStackRecord transaction, boolean allowStateLoss) {
        transaction.ops.clear();
    }
}
