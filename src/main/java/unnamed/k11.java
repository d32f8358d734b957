package unnamed;

/**
 * Stands in for okio's Segment under its R8 name: a = data, b = pos, c = limit, a() = pop. Segments
 * of a buffer form a circular list.
 */
public class k11 {
    public static final int SIZE = 8192;

    public final byte[] a = new byte[SIZE];
    public int b;
    public int c;
    public k11 next;
    public k11 prev;

    /** Removes this segment from its list; returns the next one, or null when it was the only one. */
    public final k11 a() {
        k11 result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /** Appends a segment after this one and returns it. */
    public final k11 push(k11 segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
