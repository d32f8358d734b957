/*
 * Holds the message instance that this builder works on, as one plain field.
 */
package unnamed;

/** Stands in for the play-services-shaded protobuf GeneratedMessageLite.Builder. */
public class MutableMessageBuilder {
    public MutableMessageLite instance;
}
