package unnamed;

public final class EmptyPageChangeListener extends PageChangeListener {
    @Override
    public final void a(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void c(int i) {
    }
}
