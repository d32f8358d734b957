package unnamed;

/** Stands in for the recycling part of okio's SegmentPool. */
public class SegmentRecycler {
    public static void recycle(k11 segment) {
        segment.b = 0;
        segment.c = 0;
    }
}
