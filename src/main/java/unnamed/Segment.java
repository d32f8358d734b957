package unnamed;

/** Stands in for okio's Segment (the descriptive name of k11). */
public final class Segment extends k11 {
}
