package unnamed;

/** Stands in for datastore's shaded protobuf ListFieldSchema. */
public class ListSchema {
}
