package unnamed;

/** Stands in for okio's SegmentPool under its R8 name (a = recycle). */
public class n11 {
    public static void a(Segment segment) {
        segment.b = 0;
        segment.c = 0;
    }
}
