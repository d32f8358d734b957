package unnamed;

/** Stands in for viewpager2's FragmentStateAdapter as R8 shaded it (its fragments by item id and its fragment manager). */
public class PagerFragmentAdapter {
    public di0 fragments = new di0();
    public o60 fragmentManager;
}
