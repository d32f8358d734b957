package unnamed;

/** Stands in for datastore's shaded protobuf Schema. */
public interface DatastoreProtoSchema {
}
