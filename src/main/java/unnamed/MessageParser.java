package unnamed;

/** Stands in for protobuf-lite's Parser interface. */
public interface MessageParser {
}
