package unnamed;

/** Stands in for the play-services-shaded protobuf MessageLite. */
public interface GmsMessageLite {
}
