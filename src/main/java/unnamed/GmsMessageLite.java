package unnamed;

/** Stands in for a second play-services-shaded protobuf GeneratedMessageLite under its R8 name. */
public abstract class GmsMessageLite extends BinaryMessage {
}
