/*
 * Encodes the path string to bytes, puts them in a Buffer2 and lets FilePaths.normalizeSegments
 * build the FileRef, passing the normalize flag through.
 */
package unnamed;

/** Stands in for okio's Path.Companion.toPath(String, normalize). */
public final class PathFactory {
    public static FileRef create(String path, boolean normalize) {
        Buffer2 buffer = new Buffer2();
        buffer.write(ByteTextFactory.encode(path));
        return FilePaths.normalizeSegments(buffer, normalize);
    }
}
