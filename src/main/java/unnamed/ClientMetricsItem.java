package unnamed;

/** Stands in for a firebase-datatransport client-metrics message type (ClientMetricsEncoder encodes it). */
public final class ClientMetricsItem {
}
