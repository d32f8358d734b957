package unnamed;

/** Stands in for the protobuf-lite Parser under its R8 name. */
public interface f22 extends MessageParser {
}
