/*
 * Read-only random-access list over an array of enum constants, where each constant is expected to
 * sit at its ordinal. contains, indexOf and lastIndexOf check only the slot at the element's
 * ordinal, comparing by identity, so each runs in constant time without a scan. The constants
 * field must be assigned after construction and before any call.
 */
package unnamed;

import java.io.Serializable;

public final class EnumList extends kotlin.collections.AbstractList implements java.util.RandomAccess, Serializable {
   public Enum[] constants;

   public EnumList() {
      super();
   }

   @Override
   public boolean contains(Object element) {
      if (element instanceof Enum) {
         Enum entry = (Enum)element;
         Enum[] constants = this.constants;
         int ordinal = entry.ordinal();
         // Example: an entry with ordinal 2 is found only if constants[2] is that very object; an
         // ordinal out of range gives null, which never matches.
         Enum atOrdinal = ordinal >= 0 && ordinal < constants.length ? constants[ordinal] : null;
         if (atOrdinal == entry) {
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
      Enum[] constants = this.constants;
      int size = constants.length;
      if (index >= 0 && index < size) {
         return constants[index];
      } else {
         // Indexes outside 0 to size-1 go to Preconditions2.throwIndexOutOfBounds with both
         // numbers in the message.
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
         Enum entry = (Enum)element;
         int ordinal = entry.ordinal();
         Enum[] constants = this.constants;
         Enum atOrdinal = ordinal >= 0 && ordinal < constants.length ? constants[ordinal] : null;
         return atOrdinal == entry ? ordinal : -1;
      }
   }

   @Override
   public int lastIndexOf(Object element) {
      if (!(element instanceof Enum)) {
         return -1;
      } else {
         Enum entry = (Enum)element;
         int ordinal = entry.ordinal();
         Enum[] constants = this.constants;
         Enum atOrdinal = ordinal >= 0 && ordinal < constants.length ? constants[ordinal] : null;
         // Each ordinal maps to a single slot, so this gives the same result as indexOf.
         return atOrdinal == entry ? ordinal : -1;
      }
   }
}
