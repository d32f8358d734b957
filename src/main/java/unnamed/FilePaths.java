/*
 * Byte-level path helpers that find a path's root, join two paths, and collapse . and .. segments,
 * accepting both / and \ as separators. resolve returns other unchanged when it is rooted or has a
 * drive letter. Otherwise it joins base and other with a separator taken from base, else from
 * other, else from the platform default, then hands the buffer to normalizeSegments.
 * normalizeSegments takes off leading slashes or a drive prefix, splits the rest on either slash,
 * and rejoins the segments with the one separator it chose.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;

public abstract class FilePaths {

    public static final ByteText slash;
    public static final ByteText backslash;
    public static final ByteText ANY_SLASH;
    public static final ByteText DOT;
    public static final ByteText DOT_DOT;

    static {
        ByteText empty = ByteText.EMPTY;
        slash = ByteTextFactory.encode("/");
        backslash = ByteTextFactory.encode("\\");
        ANY_SLASH = ByteTextFactory.encode("/\\");
        DOT = ByteTextFactory.encode(".");
        DOT_DOT = ByteTextFactory.encode("..");
    }

    /**
     * Returns how many leading bytes form the root, or -1 for an empty or relative path.
     */
    public static final int rootLength(FileRef path) {
        ByteText bytes = path.bytes;
        if (bytes.size() != 0) {
            // 47, 92 and 58 are the ASCII codes of /, \ and :.
            if (bytes.byteAt(0) != 47) {
                if (bytes.byteAt(0) != 92) {
                    if (bytes.size() > 2 && bytes.byteAt(1) == 58) {
                        if (bytes.byteAt(2) == 92) { // matches pattern [a-zA-Z]:\
                            char c = (char) bytes.byteAt(0);
                            // The bounds < '{' and < '[' admit exactly a to z and A to Z.
                            if (('a' <= c && c < '{') || ('A' <= c && c < '['))
                                return 3;
                        }
                    }
                    return -1;
                } else if (bytes.size() > 2 && bytes.byteAt(1) == 92) {
                    ByteText backslash = FilePaths.backslash;
                    // Example: for \\srv\share the next backslash from index 2 is at 5, so the
                    // root is \\srv; with no further backslash the whole path is the root.
                    int i = bytes.indexOf(2, backslash.bytes());
                    //noinspection SimplifiableIfStatement
                    if (i == -1)
                        return bytes.size();
                    return i;
                }
            }
            // A lone leading / or \, or a bare \\, has a one-byte root.
            return 1;
        } else
            return -1;
    }

    public static final FileRef resolve(FileRef base, FileRef other, boolean savePartialNormalizedSuffix) {

        if (rootLength(other) != -1 || other.driveLetter() != null)
            return other;

        ByteText separator = findSeparator(base);
        if (separator == null && (separator = findSeparator(other)) == null)
            separator = separatorForString(FileRef.DIRECTORY_SEPARATOR);

        Buffer2 buffer = new Buffer2();
        buffer.write(base.bytes);
        // An empty base gets no separator, so resolving against it just normalizes other.
        if (buffer.size > 0)
            buffer.write(separator);
        buffer.write(other.bytes);
        // Example: base a/b and other ../c join to a/b/../c. With savePartialNormalizedSuffix true
        // this gives a/c; with false it stays a/b/../c.
        return normalizeSegments(buffer, savePartialNormalizedSuffix);
    }

    public static final ByteText findSeparator(FileRef ref) {
        // / wins whenever it appears at all; \ is used only when no / appears; null when neither
        // does.
        ByteText separator = slash;
        if (ByteText.lastIndexOf(ref.bytes, separator) != -1)
            return separator;
        separator = backslash;
        return ByteText.lastIndexOf(ref.bytes, separator) != -1 ? separator : null;
    }

    public static final FileRef normalizeSegments(Buffer2 input, boolean savePartialNormalizedSuffix) {

        Buffer2 out = new Buffer2();
        ByteText separator = null;

        // consume leading slashes; the first one determines the separator
        int slashCount = 0;
        while (input.startsWith(slash) || input.startsWith(backslash)) {
            byte b = input.readByte();
            if (separator == null) separator = separatorForByte(b);
            ++slashCount;
        }
        // Two or more leading backslashes form a double-backslash prefix and are kept as two; any
        // other run of leading slashes collapses to one.
        boolean slashPrefix = slashCount >= 2 && ByteTextUtil.areEqual(separator, backslash);

        // segments
        ByteText normalizedSeparator = ANY_SLASH;
        // uncommon case - slashes preceding the first segment
        if (slashPrefix) {
            out.write(separator);
            out.write(separator);
        } else if (slashCount > 0) {
            out.write(separator);
        } else {
            // With no leading slash, the first slash anywhere picks the separator, or the platform
            // default if there is none.
            long i = input.indexOfElement(normalizedSeparator);
            if (separator == null) {
                if (i == -1) {
                    separator = separatorForString(FileRef.DIRECTORY_SEPARATOR);
                } else {
                    byte rawFirstSlash = input.getByte(i);
                    separator = separatorForByte(rawFirstSlash);
                }
            }
            // look for 'C:'-style prefix
            if (ByteTextUtil.areEqual(separator, backslash) && input.size >= 2 && input.getByte(1) == 58) {
                char driveLetter = (char) input.getByte(0);
                if (('a' <= driveLetter && driveLetter < '{') || ('A' <= driveLetter && driveLetter < '[')) {
                    // now we definitely have a drive-letter prefix. write it to out
                    if (i == 2) {
                        // path on the drive root, like C:\
                        out.writeFrom(input, 3);
                    } else {
                        out.writeFrom(input, 2);
                    }
                }
            }
        }

        // whether a root prefix has been written
        final boolean rooted = out.size > 0;

        List<ByteText> segments = new ArrayList<>();
        while (!input.exhausted()) {
            // Segments split on either slash, whichever separator was chosen for output.
            long i = input.indexOfElement(normalizedSeparator);
            ByteText segment;
            if (i == -1) { // no more slashes
                segment = input.readByteText(input.size);
            } else {
                segment = input.readByteText(i);
                // eat the slash
                input.readByte();
            }

            if (segment.equals(DOT_DOT)) {
                // Example: /../a gives /a, because a .. at the root is dropped.
                if (rooted && segments.isEmpty()) {
                    // can't go above the root
                    continue;
                }
                // Without savePartialNormalizedSuffix every .. left over is kept. With it,
                // unrooted leading .. runs stay, so ../../a is unchanged, while a/.. pops a and
                // ends as the "." below.
                if (!savePartialNormalizedSuffix ||
                        (!rooted && (segments.isEmpty() ||
                                ByteTextUtil.areEqual(segments.get(segments.size()-1), DOT_DOT)))) {
                    segments.add(segment);
                } else if((slashPrefix && segments.size() == 1) || segments.isEmpty()){
                    // ignore it, bc we're at the origin of the path
                } else {
                    segments.remove(segments.size()-1);
                }
            }
            else if (!segment.equals(DOT) && !segment.equals(ByteText.EMPTY)) {
                segments.add(segment);
            }
        }

        // write the segments joined by the separator
        for (int i = 0, size = segments.size(); i < size; ++i) {
            if (i > 0)
                out.write(separator);
            out.write(segments.get(i));
        }

        if (out.size == 0) // an empty path normalizes to "."
            out.write(DOT);

        FileRef path = new FileRef();
        ByteText parsed = out.readByteText(out.size);
        path.bytes = parsed;
        // The fence keeps the store to bytes from being reordered after later stores, such as one
        // that publishes the new FileRef to another thread.
        VarHandle.storeStoreFence();
        return path;
    }

    /**
     * Maps / or \ to its shared constant; any other byte goes to
     * Preconditions2.throwIllegalArgument.
     */
    public static final ByteText separatorForByte(byte slashByte) {
        ByteText separator;
        switch (slashByte) {
            case '/':
                separator = slash;
                break;
            case '\\':
                separator = backslash;
                break;
            default:
                Preconditions2.throwIllegalArgument(Strings.ofByte(slashByte, "not a directory separator: "));
                return null;
        }
        return separator;
    }

    /**
     * Used with FileRef.DIRECTORY_SEPARATOR, which must be "/" or "\"; any other text goes to
     * Preconditions2.throwIllegalArgument.
     */
    public static final ByteText separatorForString(String text) {
        ByteText separator;
        if (ByteTextUtil.areEqual(text, "/"))
            separator = slash;
        else if (ByteTextUtil.areEqual(text, "\\"))
            separator = backslash;
        else {
            Preconditions2.throwIllegalArgument(Strings.concat("not a directory separator: ", text));
            return null;
        }
        return separator;
    }
}
