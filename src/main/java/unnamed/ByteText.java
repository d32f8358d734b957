/*
 * Byte sequence compared by content: equals and hashCode use the array's contents, searches match
 * whole runs of bytes, and the text form decodes the bytes as UTF-8.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Stands in for okio's ByteString: immutable bytes. */
public class ByteText {
    public static final ByteText EMPTY = new ByteText(new byte[0]);

    private final byte[] data;

    public ByteText(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }

    public byte byteAt(int index) {
        return data[index];
    }

    public byte[] bytes() {
        return data;
    }

    /** First index at or after fromIndex where other occurs, or -1. */
    public int indexOf(int fromIndex, byte[] other) {
        // Stops at length minus the pattern's length so the comparison never reads past the end. A
        // negative fromIndex starts at 0. For example, {2,3} in {1,2,3,2,3} from index 2 gives 3.
        for (int i = Math.max(fromIndex, 0); i <= data.length - other.length; i++) {
            if (rangeEquals(i, other)) {
                return i;
            }
        }
        return -1;
    }

    public static int lastIndexOf(ByteText text, ByteText other) {
        byte[] target = other.data;
        // Scans backwards from the last possible start, so the rightmost match wins. A pattern
        // longer than the text returns -1.
        for (int i = text.data.length - target.length; i >= 0; i--) {
            if (text.rangeEquals(i, target)) {
                return i;
            }
        }
        return -1;
    }

    private boolean rangeEquals(int offset, byte[] other) {
        for (int j = 0; j < other.length; j++) {
            if (data[offset + j] != other[j]) {
                return false;
            }
        }
        return true;
    }

    public String asString() {
        // The String constructor turns malformed UTF-8 into replacement characters instead of
        // throwing.
        return new String(data, StandardCharsets.UTF_8);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteText && Arrays.equals(data, ((ByteText) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return asString();
    }
}
