package unnamed;

/** Stands in for the play-services-shaded protobuf ExtensionSchema. */
public class GmsExtensionSchema {
}
