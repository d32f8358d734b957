/*
 * A fixed 8192-byte buffer whose readable bytes run from pos to limit, so limit - pos bytes are
 * unread. pop and push relink neighbours in place and assume next and prev are non-null; a lone
 * segment in a list links to itself.
 */
package unnamed;

/**
 * Stands in for okio's Segment: data holds bytes pos to limit. Segments of a buffer form a circular
 * list.
 */
public final class Segment {
    public static final int SIZE = 8192;

    public final byte[] data = new byte[SIZE];
    public int pos;
    public int limit;
    public Segment next;
    public Segment prev;

    /** Removes this segment from its list; returns the next one, or null when it was the only one. */
    public final Segment pop() {
        // next is read before unlinking. For a self-linked segment it returns null, and the
        // relinking below just points the segment at itself before both links are cleared.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /** Appends a segment after this one and returns it. */
    public final Segment push(Segment segment) {
        // Splices segment between this and the old next. When this segment is alone, both of its
        // links end up on the new segment.
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
