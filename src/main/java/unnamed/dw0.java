package unnamed;

/** Stands in for recyclerview's RecyclerView.AdapterDataObserver as R8 shaded it. */
public abstract class dw0 {
}
