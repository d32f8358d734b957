package unnamed;

/** Stands in for protobuf-lite's DefaultInstanceBasedParser. */
public final class DefaultMessageParser implements MessageParser {
}
