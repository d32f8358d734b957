/*
 * Small string helpers: concatenation, substring trims, tag building and an exception built from
 * the next iterator element.
 */
package unnamed;

import java.util.Iterator;

/**
 * String helpers.
 */
public final class Strings {
    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // A null part is appended as "null".
            sb.append(part);
        }
        return sb.toString();
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /** Drops count characters from the end, keeping from start on. */
    public static String trimEnd(String text, int count, int start) {
        // For example, trimEnd("abcdef", 2, 1) gives "bcd". It throws
        // StringIndexOutOfBoundsException when start exceeds the length minus count.
        return text.substring(start, text.length() - count);
    }

    /** Drops head characters from the front and tail characters from the end. */
    public static String trimEnds(String text, int head, int tail) {
        // For example, trimEnds("abcdef", 1, 2) gives "bcd".
        return text.substring(head, text.length() - tail);
    }

    public static String ofByte(byte value, String prefix) {
        return prefix + value;
    }

    public static String joinPath(String directory, String name) {
        return directory + name;
    }

    public static String buildTag(String prefix, int id, String host) {
        // For example, buildTag("t", 5, "h") gives "t5_h".
        return prefix + id + "_" + host;
    }

    public static RuntimeException errorFor(Iterator iterator) {
        // Consumes the next element to name it in the message, and throws NoSuchElementException
        // if there is none.
        return new IllegalStateException("Unexpected element " + iterator.next());
    }

    public static RuntimeException unexpectedEntry(Iterator iterator) {
        return errorFor(iterator);
    }
}
