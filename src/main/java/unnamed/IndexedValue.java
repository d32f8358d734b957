/*
 * Immutable pairing of a value with an index, passing a tag on to BaseIndexed.
 */
package unnamed;

public final class IndexedValue extends BaseIndexed {
    public final Object value;

    public final int index;

    public IndexedValue(final int index, final int tag, final Object value) {
        super(tag);
        this.value = value;
        this.index = index;
    }
}
