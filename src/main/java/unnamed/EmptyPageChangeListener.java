package unnamed;

public final class EmptyPageChangeListener extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    @Override
    public final void onPageSelected(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
