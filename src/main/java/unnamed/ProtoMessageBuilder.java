/*
 * Builder for ProtoMessage that only hands the message to MessageBuilder2.
 */
package unnamed;

public final class ProtoMessageBuilder extends MessageBuilder2 {
    public ProtoMessageBuilder(ProtoMessage message) {
        super(message);
    }
}
