package unnamed;

/** Stands in for okio's SegmentPool under its R8 name (a = recycle). */
public class n11 {
    public static void a(Segment segment) {
        segment.pos = 0;
        segment.limit = 0;
    }
}
