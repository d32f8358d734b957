package unnamed;

/** Stands in for the protobuf-lite DefaultInstanceBasedParser under its R8 name. */
public final class g02 implements MessageParser {
}
