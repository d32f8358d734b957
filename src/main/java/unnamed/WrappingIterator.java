/*
 * Iterator adapter that wraps each String from delegate in a new FileName; a non-String element
 * throws ClassCastException.
 */
package unnamed;

import java.util.Iterator;

public final class WrappingIterator implements java.util.Iterator {
    public Iterator delegate;
    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        return new FileName((String) delegate.next());
    }
}
