/*
 * Stores unknown fields as parallel tag and value arrays with a count, a cached size and a mutable
 * flag; EMPTY is shared, so code replaces it rather than writing into it.
 */
package unnamed;

/**
 * Stands in for the play-services-shaded protobuf UnknownFieldSetLite: tags and values hold count
 * fields, memoizedSize is -1 while unknown; EMPTY is the shared empty set.
 */
public final class GmsUnknownFieldSet {
    /**
     * EMPTY is built frozen, with zero-length arrays.
     */
    public static final GmsUnknownFieldSet EMPTY = new GmsUnknownFieldSet(0, new int[0], new Object[0], false);

    public int count;
    public int[] tags;
    public Object[] values;
    public int memoizedSize = -1;
    public boolean mutable;

    public GmsUnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    /** A new mutable set. */
    public static GmsUnknownFieldSet newMutableInstance() {
        // Starts with room for 8 fields and an uncomputed size of -1.
        return new GmsUnknownFieldSet(0, new int[8], new Object[8], true);
    }
}
