package unnamed;

/** Stands in for datastore's shaded protobuf Schema under its R8 name. */
public interface o01 {
}
