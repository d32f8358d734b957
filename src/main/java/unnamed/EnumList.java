package unnamed;

import java.io.Serializable;

/**
 * Lookups assume constants[i] has ordinal i; an element matches only if it is the identical object
 * in its ordinal's slot.
 */
public final class EnumList extends kotlin.collections.AbstractList implements java.util.RandomAccess, Serializable {
   public Enum[] constants;

   public EnumList() {
      super();
   }

   @Override
   public boolean contains(Object element) {
      if (element instanceof Enum) {
         Enum e = (Enum)element;
         Enum[] es = this.constants;
         int oi = e.ordinal();
         // Constant-time check at the ordinal slot; an enum of another type with the same ordinal
         // fails the identity test.
         Enum v = oi >= 0 && oi < es.length ? es[oi] : null;
         if (v == e) {
            return true;
         }
      }
      return false;
   }

   @Override
   public int getSize() {
      return this.constants.length;
   }

   @Override
   public Object get(int index) {
      Enum[] es = this.constants;
      int size = es.length;
      if (index >= 0 && index < size) {
         return es[index];
      } else {
         String message = Strings.join("index: ", index, ", size: ", size);
         Preconditions2.throwIndexOutOfBounds(message);
         return null;
      }
   }

   @Override
   public int indexOf(Object element) {
      if (!(element instanceof Enum)) {
         return -1;
      } else {
         Enum e = (Enum)element;
         int oi = e.ordinal();
         Enum[] es = this.constants;
         Enum v = oi >= 0 && oi < es.length ? es[oi] : null;
         return v == e ? oi : -1;
      }
   }

   @Override
   public int lastIndexOf(Object element) {
      // Constants are distinct objects, so the last index equals the first.
      if (!(element instanceof Enum)) {
         return -1;
      } else {
         Enum e = (Enum)element;
         int oi = e.ordinal();
         Enum[] es = this.constants;
         Enum v = oi >= 0 && oi < es.length ? es[oi] : null;
         return v == e ? oi : -1;
      }
   }
}
