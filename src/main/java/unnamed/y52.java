package unnamed;

/** Stands in for a play-services-measurement flag-values class held by LazyHolder2 (R8 name). */
public final class y52 {
}
