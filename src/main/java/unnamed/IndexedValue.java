package unnamed;

public final class IndexedValue extends BaseIndexed {
    public final Object value;

    public final int index;

    public IndexedValue(final int index, final int i, final Object value) {
        super(i);
        this.value = value;
        this.index = index;
    }
}
