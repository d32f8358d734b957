/*
 * Supplies one shared lite extension support; FULL is null, so callers must check it before use.
 */
package unnamed;

/** Stands in for datastore's shaded protobuf ExtensionSchemas (lite; the full runtime is absent). */
public final class ExtensionSupports {
    public static final ExtensionSupport LITE = new ExtensionSupport();
    public static final ExtensionSupport FULL = null;
}
