/*
 * Static helpers that copy ranges of object, byte and int arrays with Arrays.copyOfRange or
 * System.arraycopy. Each helper calls getClass on its arrays first, so a null array throws
 * NullPointerException before any copy starts. End indexes are exclusive, so the number of
 * elements copied is end minus start.
 */
package unnamed;

import java.util.Arrays;

public abstract class ArrayOps extends ArticleCache {
    public static Object[] copyOfRangeChecked(Object[] array, int from, int to) {
        // The result of getClass is unused; the call is there only to fail fast on a null array.
        array.getClass();
        ArticleCache.checkEndIndex(to, array.length);
        return Arrays.copyOfRange(array, from, to);
    }

    public static void copyByteRange(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        source.getClass();
        destination.getClass();
        // Copies endIndex minus startIndex elements. For example, start 2 and end 5 copy 3 items
        // to destinationOffset.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void copyObjectRange(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        source.getClass();
        destination.getClass();
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void copyObjectRangeWithFlags(int startIndex, int endIndex, int flags, Object[] source, Object[] destination) {
        // Bit 4 of the flags selects the default start index 0.
        boolean useDefaultStart = (flags & 4) != 0;
        // The destination offset is always 0 here. For example, flags 4 with start 3 and end 7
        // copies source[0..7) into destination[0..7), while flags 0 copies source[3..7) into
        // destination[0..4).
        copyObjectRange(0, useDefaultStart ? 0 : startIndex, endIndex, source, destination);
    }

    public static void copyIntRange(int destinationOffset, int startIndex, int endIndex, int[] source, int[] destination) {
        source.getClass();
        destination.getClass();
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }
}
