package unnamed;

/** Stands in for a nested protobuf-lite message type of ProtoConfig (only named in its message info). */
public final class MetadataMessage extends GeneratedMessageLite {
}
