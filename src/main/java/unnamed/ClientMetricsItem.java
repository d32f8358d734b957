package unnamed;

/** Stands in for a firebase-datatransport client-metrics message type under its R8 name. */
public final class ClientMetricsItem {
}
