/*
 * Iterator that forwards hasNext and next to source, which must be set first. remove always throws
 * UnsupportedOperationException, so the underlying collection cannot be changed through it.
 */
package unnamed;

import java.util.Iterator;

/** Stands in for play-services-measurement's iterator over the keys of a params Bundle (kind 1). */
public final class BundleKeyIterator implements Iterator {
    public final int kind;
    public Iterator source;

    public BundleKeyIterator(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return source.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
