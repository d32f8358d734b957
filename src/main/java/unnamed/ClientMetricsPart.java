package unnamed;

/** Stands in for a firebase-datatransport client-metrics message type (r9 encodes it). */
public final class ClientMetricsPart {
}
