/*
 * Wraps a path's bytes, prints them as a string and finds a drive letter at the start of a path
 * without a root.
 */
package unnamed;

import java.io.File;

/** Stands in for okio's Path (its bytes; DIRECTORY_SEPARATOR is the platform separator). */
public final class FileRef {
    public static final String DIRECTORY_SEPARATOR = File.separator;

    public ByteText bytes;

    /** The drive letter of a Windows path like C:\x, or null. */
    public Character driveLetter() {
        // Gives null when FilePaths.rootLength finds a root, when there are fewer than two bytes,
        // or when the second byte is not a colon.
        if (FilePaths.rootLength(this) != -1 || bytes.size() < 2 || bytes.byteAt(1) != ':') {
            return null;
        }
        char c = (char) bytes.byteAt(0);
        // Only ASCII letters count, so "1:" gives null.
        return ('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z') ? c : null;
    }

    @Override
    public String toString() {
        return bytes.asString();
    }
}
