/*
 * Header message type with a single default instance, created once when the class loads.
 */
package unnamed;

/** Stands in for the header message of ProtoConfig (protobuf-lite). */
public final class HeaderMessage extends GeneratedMessageLite {
    private static final HeaderMessage DEFAULT_INSTANCE = new HeaderMessage();

    public static HeaderMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
