package unnamed;

/** Stands in for the play-services-shaded protobuf MessageLite under its R8 name. */
public interface dy1 {
}
