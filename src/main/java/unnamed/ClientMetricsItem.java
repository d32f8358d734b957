package unnamed;

/** Stands in for a firebase-datatransport client-metrics message type (q9 encodes it). */
public final class ClientMetricsItem {
}
