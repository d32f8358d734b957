package unnamed;

/**
 * Stands in for okio's Segment under its R8 name: a = data, b = pos, c = limit, a() = pop. Segments
 * of a buffer form a circular list.
 */
public final class Segment {
    public static final int SIZE = 8192;

    public final byte[] a = new byte[SIZE];
    public int b;
    public int c;
    public Segment next;
    public Segment prev;

    /** Removes this segment from its list; returns the next one, or null when it was the only one. */
    public final Segment a() {
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /** Appends a segment after this one and returns it. */
    public final Segment push(Segment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
