package unnamed;

/**
 * Stands in for the generated firebase-datatransport AutoProtoEncoder encoders of the
 * client-metrics message types; it writes nothing.
 */
public final class ClientMetricsEncoder implements gp0 {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    @Override
    public void a(Object value, Object context) {
    }
}
