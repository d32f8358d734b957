package unnamed;

/**
 * Stands in for collection's LongSparseArray as R8 shaded it (g = size, b = get, d = keyAt,
 * h = valueAt); kept sorted by key.
 */
public class di0 {
    public long[] keys = new long[0];
    public Object[] values = new Object[0];

    public int g() {
        return keys.length;
    }

    public Object b(long key) {
        int index = java.util.Arrays.binarySearch(keys, key);
        return index >= 0 ? values[index] : null;
    }

    public long d(int index) {
        return keys[index];
    }

    public Object h(int index) {
        return values[index];
    }
}
