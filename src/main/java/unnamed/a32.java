package unnamed;

/** Stands in for the play-services-shaded protobuf UnknownFieldSchema under its R8 name. */
public class a32 {
}
