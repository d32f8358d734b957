package unnamed;

/** Stands in for okio's SegmentPool (a = recycle, take = a fresh segment). */
public final class SegmentPool extends n11 {
    public static Segment take() {
        return new Segment();
    }
}
