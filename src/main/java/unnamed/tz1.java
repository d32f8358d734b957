package unnamed;

/** Stands in for the play-services-shaded protobuf ExtensionSchema under its R8 name. */
public class tz1 {
}
