/*
 * recycle only resets pos and limit; the bytes and the list links are left as they are.
 */
package unnamed;

/** Stands in for the recycling part of okio's SegmentPool. */
public class SegmentRecycler {
    public static void recycle(Segment segment) {
        segment.pos = 0;
        segment.limit = 0;
    }
}
