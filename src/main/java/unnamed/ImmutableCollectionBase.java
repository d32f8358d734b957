/*
 * Base for read-only collections: add, remove and clear always throw, asList copies the elements
 * into an ArrayFrozenList, and copyIntoArray writes them into a caller's array in iteration order.
 */
package unnamed;

import java.util.AbstractCollection;

/** Stands in for the shaded Guava ImmutableCollection of play-services (asList, copyIntoArray). */
public abstract class ImmutableCollectionBase extends AbstractCollection {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public FrozenList asList() {
        Object[] elements = toArray(EMPTY_ARRAY);
        // An empty collection maps to the shared ArrayFrozenList.EMPTY; otherwise the new array
        // from toArray is wrapped together with its length.
        return elements.length == 0 ? ArrayFrozenList.EMPTY : new ArrayFrozenList(elements.length, elements);
    }

    /** Copies the elements into array from index 0; returns the count. */
    public int copyIntoArray(Object[] array) {
        int index = 0;
        for (Object element : this) {
            // The caller must size the array to at least the element count, or
            // ArrayIndexOutOfBoundsException is thrown.
            array[index++] = element;
        }
        return index;
    }

    @Override
    public final boolean add(Object element) {
        // Every mutator throws, so the collection can't be changed through this API.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
