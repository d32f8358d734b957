package unnamed;

/** Stands in for viewpager2's ViewPager2.OnPageChangeCallback as R8 shaded it (the enforcer's page callback). */
public abstract class v60 {
}
