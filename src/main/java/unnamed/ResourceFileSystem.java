/*
 * ROOT is built once, when the class loads, from "/" through PathFactory without normalizing.
 */
package unnamed;

/** Stands in for okio's ResourceFileSystem (its ROOT path). */
public final class ResourceFileSystem {
    public static final Object ROOT = PathFactory.create("/", false);
}
