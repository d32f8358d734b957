package unnamed;

/** Stands in for a second play-services-shaded protobuf GeneratedMessageLite, written through its schema. */
public abstract class GmsGeneratedMessageLite extends BinaryMessage {
}
