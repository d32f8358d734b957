/*
 * Read-only two-way cursor over an ImmutableListBase, where index is the next position to return
 * and runs from 0 to the size taken at construction. next reads at index and then moves forward,
 * while previous moves back and then reads. So alternating the two returns the same element, and
 * add and set always throw.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ElementListIterator extends AbstractListIterator implements ListIterator {
   public int index;
   public final ImmutableListBase list;
   public int size;

   public ElementListIterator(ImmutableListBase list, int index) {
      super(1);
      int size = list.size();
      ArchiveExtractor.checkPositionIndex(index, size);
      this.size = size;
      this.index = index;
      this.list = list;
   }

   public final Object elementAt(int index) {
      return this.list.get(index);
   }

   @Override
   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean hasNext() {
      return this.index < this.size;
   }

   @Override
   public final boolean hasPrevious() {
      return this.index > 0;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         int current = this.index++;
         return this.elementAt(current);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final int nextIndex() {
      return this.index;
   }

   @Override
   public final Object previous() {
      if (this.hasPrevious()) {
         int current = --this.index;
         return this.elementAt(current);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final int previousIndex() {
      // Gives -1 at the start, and at index 3 next returns element 3 while previous returns
      // element 2.
      return this.index - 1;
   }

   @Override
   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }
}
