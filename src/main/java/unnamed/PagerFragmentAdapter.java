/*
 * Keeps fragments keyed by long item id, next to the manager that runs their transactions.
 */
package unnamed;

import androidx.collection.LongSparseArray;

/** Stands in for viewpager2's FragmentStateAdapter as R8 shaded it (its fragments by item id and its fragment manager). */
public class PagerFragmentAdapter {
    public LongSparseArray fragments = new LongSparseArray();
    public PagerFragmentManager fragmentManager;
}
