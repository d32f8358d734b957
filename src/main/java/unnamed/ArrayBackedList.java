/*
 * Exposes every second slot of a shared Object array, starting at offset, as a fixed-size
 * immutable list of length elements. get maps list index i to array slot 2*i + offset, so with
 * offset 1, index 2 reads slot 5.
 */
package unnamed;

public final class ArrayBackedList extends ImmutableListBase {
    public final transient int length;
    public final transient int offset;
    public final transient Object[] elements;

    public ArrayBackedList(Object[] array, int offset, int length) {
        this.elements = array;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        // The bounds check runs against length before the slot is computed, so an index past
        // length fails here and never reads a neighbouring slot.
        ArchiveExtractor.checkIndex(index, this.length);
        Object element = this.elements[index + index + this.offset];
        // Dereferencing the element makes a null slot throw NullPointerException here rather than
        // return null.
        element.getClass();
        return element;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
