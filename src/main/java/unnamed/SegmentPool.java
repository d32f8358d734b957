/*
 * take never reuses a segment: each call allocates a new, zeroed 8192-byte one.
 */
package unnamed;

/** Stands in for okio's SegmentPool (recycle, take = a fresh segment). */
public final class SegmentPool extends SegmentRecycler {
    public static Segment take() {
        return new Segment();
    }
}
