package unnamed;

public final class ArrayBackedList extends ImmutableListBase {
    public final transient int length;
    public final transient int offset;
    public final transient Object[] elements;

    public ArrayBackedList(Object[] array, int i, int i2) {
        this.elements = array;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against the logical length, not the array size.
        ArchiveExtractor.checkIndex(i, this.length);
        // Elements sit in every second slot from offset. With offset 1, get(2) reads elements[5].
        Object obj = this.elements[i + i + this.offset];
        // Throws on a null slot instead of returning null.
        obj.getClass();
        return obj;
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
