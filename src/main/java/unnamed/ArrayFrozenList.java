/*
 * A read-only list showing the first length elements of an array, so the array may be longer than
 * the list.
 */
package unnamed;

/** Stands in for the shaded Guava RegularImmutableList (the first length elements of an array). */
public final class ArrayFrozenList extends FrozenList {
    /**
     * One shared empty list over a zero-length array.
     */
    public static final ArrayFrozenList EMPTY = new ArrayFrozenList(0, new Object[0]);

    public final int length;
    public final Object[] elements;

    public ArrayFrozenList(int length, Object[] elements) {
        this.length = length;
        this.elements = elements;
    }

    @Override
    public Object get(int index) {
        // Indexes are checked against length, not the array's size. With length 2 over an array of
        // 5, index 2 is rejected.
        ArchiveExtractor.checkIndex(index, length);
        return elements[index];
    }

    @Override
    public int size() {
        return length;
    }
}
