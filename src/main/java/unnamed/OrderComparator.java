/*
 * One Comparator class whose kind picks the ordering: numeric part numbers, case-insensitive file
 * names, segment numbers, or plain string order for every other kind.
 */
package unnamed;

import java.util.Comparator;

/**
 * Kind 4: cache names "hash_N.yenc" by part number; 7: files by name; 8: segments by number;
 * 9: par files by name; 11: split-file parts by path.
 */
public final class OrderComparator implements Comparator {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 4:
                // "hash_12.yenc" parses to 12, so part 2 sorts before part 10, unlike in string
                // order.
                return Integer.compare(partNumber((String) first), partNumber((String) second));
            case 7:
            case 9:
                // Kinds 7 and 9 share this branch. String.valueOf turns a null name into "null"
                // rather than throwing.
                return String.valueOf(((NzbFile) first).fileName).compareToIgnoreCase(String.valueOf(((NzbFile) second).fileName));
            case 8:
                return Integer.compare(((NzbSegment) first).number, ((NzbSegment) second).number);
            default:
                return ((String) first).compareTo((String) second);
        }
    }

    private static int partNumber(String name) {
        // The part number is the digits between the last '_' and the last '.'. A name lacking them
        // throws.
        return Integer.parseInt(name.substring(name.lastIndexOf('_') + 1, name.lastIndexOf('.')));
    }
}
