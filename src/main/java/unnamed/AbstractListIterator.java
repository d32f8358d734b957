/*
 * A base for read-only iterators. Subclasses supply hasNext and next, and remove always throws.
 */
package unnamed;

import java.util.Iterator;

/** Stands in for the shaded Guava UnmodifiableListIterator base (remove is unsupported). */
public abstract class AbstractListIterator implements Iterator {
    /**
     * A tag given at construction; this class only stores it.
     */
    public final int kind;

    public AbstractListIterator(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
