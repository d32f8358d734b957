package unnamed;

import androidx.collection.LongSparseArray;

/** Stands in for viewpager2's FragmentStateAdapter as R8 shaded it (f = fragments by item id, e = fragment manager). */
public class c70 {
    public LongSparseArray f = new LongSparseArray();
    public PagerFragmentManager e;
}
