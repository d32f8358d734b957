/*
 * ViewPager2 page-change callback whose selection, scroll and scroll-state hooks have empty
 * bodies, so every event is ignored.
 */
package unnamed;

public final class EmptyPageChangeListener extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
