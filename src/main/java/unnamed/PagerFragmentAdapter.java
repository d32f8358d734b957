package unnamed;

/** Stands in for viewpager2's FragmentStateAdapter as R8 shaded it (f = fragments by item id, e = fragment manager). */
public class PagerFragmentAdapter {
    public di0 f = new di0();
    public o60 e;
}
