package unnamed;

/** Stands in for protobuf-lite's Internal.ProtobufList marker of the shaded copies. */
public interface IndexedCollection {
}
