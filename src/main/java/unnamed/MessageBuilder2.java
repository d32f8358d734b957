/*
 * A builder constructed around one ProtoMessage, which it passes straight to ChildBuilder's
 * constructor.
 */
package unnamed;

/** Stands in for the protobuf-lite GeneratedMessageLite.Builder of ProtoMessage. */
public abstract class MessageBuilder2 extends ChildBuilder {
    public MessageBuilder2(ProtoMessage message) {
        super(message);
    }
}
