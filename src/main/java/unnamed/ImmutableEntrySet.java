/*
 * Shows a map's entries as a set. Membership is answered by looking the key up in the map, while
 * iteration and array copies go through the list view that createAsList builds over this set.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Entry view over ImmutableMapBase. The size is the given length, not entries.length.
 */
public final class ImmutableEntrySet extends CachedImmutableSet {
   public final transient Object[] entries;
   public final transient ImmutableMapBase map;
   public final transient int length;

   public ImmutableEntrySet(ImmutableMapBase map, Object[] entries, int length) {
      this.map = map;
      this.entries = entries;
      this.length = length;
   }

   @Override
   public final boolean contains(Object object) {
      if (object instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry) object;
         Object key = entry.getKey();
         object = entry.getValue();
         // A null value never matches, so an entry (k, null) is reported absent even when the map
         // maps k to null.
         if (object != null && object.equals(this.map.get(key))) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int copyIntoArray(Object[] array) {
      return this.asList().copyIntoArray(array);
   }

   @Override
   public final Iterator iterator() {
      ImmutableListBase list = this.asList();
      return list.listIterator(0);
   }

   @Override
   public final int size() {
      return this.length;
   }

   @Override
   public final FrozenList createAsList() {
      return new ImmutableEntryIterator(this);
   }
}
