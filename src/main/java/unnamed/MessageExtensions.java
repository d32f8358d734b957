package unnamed;

/** Stands in for a play-services-shaded protobuf extension helper under its R8 name (s = the extendable message's extensions; none here). */
public final class MessageExtensions {
    public static void s(Object message) {
        throw new UnsupportedOperationException("extensions");
    }
}
