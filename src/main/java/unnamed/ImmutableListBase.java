/*
 * Base for read-only lists. Iteration goes through an ElementListIterator over get(). indexOf and
 * lastIndexOf scan linearly with equals. asList returns the list itself when it is already a
 * FrozenList. Every index mutator, and subList, throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/** Stands in for the shaded Guava ImmutableList of play-services. */
public abstract class ImmutableListBase extends ImmutableCollectionBase implements List {
    public boolean isPartialView() {
        return false;
    }

    @Override
    public Iterator iterator() {
        // Plain iteration starts the list iterator at index 0, so it walks the same get() path.
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ElementListIterator(this, index);
    }

    @Override
    public FrozenList asList() {
        // A FrozenList is returned as is; any other list is copied by the collection's asList.
        return this instanceof FrozenList ? (FrozenList) this : super.asList();
    }

    @Override
    public int indexOf(Object element) {
        for (int i = 0; i < size(); i++) {
            // equals is called on the stored element, so a null argument never matches and the
            // scan returns -1.
            if (get(i).equals(element)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object element) {
        // Scanning from the end finds the last match first; an empty list gives -1 at once.
        for (int i = size() - 1; i >= 0; i--) {
            if (get(i).equals(element)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public List subList(int from, int to) {
        // Sub-lists are not supported, and neither are the mutators below.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(int index, java.util.Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object remove(int index) {
        throw new UnsupportedOperationException();
    }
}
