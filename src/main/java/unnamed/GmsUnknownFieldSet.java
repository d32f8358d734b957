package unnamed;

/**
 * Stands in for the play-services-shaded protobuf UnknownFieldSetLite under its R8 name: a = count,
 * b = tags, c = values, d = memoized size (-1 unknown), e = mutable; f is the shared empty set.
 */
public final class GmsUnknownFieldSet {
    public static final GmsUnknownFieldSet f = new GmsUnknownFieldSet(0, new int[0], new Object[0], false);

    public int a;
    public int[] b;
    public Object[] c;
    public int d = -1;
    public boolean e;

    public GmsUnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
        this.a = count;
        this.b = tags;
        this.c = values;
        this.e = mutable;
    }

    /** A new mutable set. */
    public static GmsUnknownFieldSet e() {
        return new GmsUnknownFieldSet(0, new int[8], new Object[8], true);
    }
}
