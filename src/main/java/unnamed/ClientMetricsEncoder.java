package unnamed;

/**
 * Stands in for the generated firebase-datatransport AutoProtoEncoder encoders of the
 * client-metrics message types; it writes nothing.
 */
public final class ClientMetricsEncoder implements TypeEncoder {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
