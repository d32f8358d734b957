/*
 * Gives a set base the Set equality and hash contract plus a lazily built list view: equals
 * compares sizes and then containment, hashCode sums element hashes, and asList caches the list
 * that createAsList builds.
 */
package unnamed;

import java.util.Set;

public abstract class CachedImmutableSet extends ImmutableCollectionBase implements Set {

	public transient FrozenList cachedList;

	@Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }

    if (object instanceof Set<?>) {
      Set<?> that = (Set<?>) object;

      try {
        // With equal sizes, containsAll on the other set decides equality; a NullPointerException
        // or ClassCastException from it counts as unequal.
        if (this.size() == that.size()) {
          boolean sameElements = this.containsAll(that);
          if (sameElements) {
            return true;
          }
        } else {
          return false;
        }
      } catch (NullPointerException | ClassCastException ignored) {
        return false;
      }
    } else {
      return false;
    }
    return false;
  }

	@Override
	public FrozenList asList() {
		FrozenList list = cachedList;
    if (list == null) {
      list = createAsList();
      cachedList = list;
    }
    return list;
	}

	@Override
  public final int hashCode() {
    int hash = 0;
    for (Object e : this) {
      hash += (e == null) ? 0 : e.hashCode();
    }
    return hash;
  }

	public FrozenList createAsList() {
		Object[] elements = toArray(EMPTY_ARRAY);
		int length = elements.length;
		// An empty set shares ArrayFrozenList.EMPTY rather than allocating a new list.
		if (length == 0) {
			return ArrayFrozenList.EMPTY;
		}
		return new ArrayFrozenList(length, elements);
	}
}
