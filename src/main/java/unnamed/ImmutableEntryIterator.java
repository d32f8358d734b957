/*
 * Shows an ImmutableEntrySet's flat entries array as a read-only list of key/value entries, sized
 * by set.length.
 */
package unnamed;

/** Stands in for the shaded Guava RegularImmutableMap.EntrySet's list view (entries as key/value pairs). */
public final class ImmutableEntryIterator extends FrozenList {
    public final ImmutableEntrySet set;

    public ImmutableEntryIterator(ImmutableEntrySet set) {
        this.set = set;
    }

    @Override
    public Object get(int index) {
        ArchiveExtractor.checkIndex(index, set.length);
        Object[] entries = set.entries;
        // Entries are stored flat as key, value, key, value, so entry 2 reads slots 4 and 5; each
        // call makes a new immutable entry.
        return new java.util.AbstractMap.SimpleImmutableEntry(entries[index + index], entries[index + index + 1]);
    }

    @Override
    public boolean isPartialView() {
        // Reports true because the list only shows the set's array and owns no storage.
        return true;
    }

    @Override
    public int size() {
        return set.length;
    }
}
