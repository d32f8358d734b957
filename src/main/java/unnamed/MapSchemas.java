/*
 * Two distinct instances created at class initialization; having no fields, they differ only by
 * identity.
 */
package unnamed;

/** Stands in for datastore's shaded protobuf MapFieldSchemas (lite and full). */
public final class MapSchemas {
    public static final MapSchemas LITE = new MapSchemas();
    public static final MapSchemas FULL = new MapSchemas();
}
