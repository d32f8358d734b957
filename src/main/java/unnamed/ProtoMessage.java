package unnamed;

/** Stands in for a protobuf-lite message whose builder is ProtoMessageBuilder. */
public abstract class ProtoMessage extends GeneratedMessageLite {
}
