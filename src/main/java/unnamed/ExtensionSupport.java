package unnamed;

/** Stands in for datastore's shaded protobuf ExtensionSchema. */
public class ExtensionSupport {
}
