/*
 * Builds a static table, sized to IntEnums.values(9), that maps positions 0 to 8 to the codes 1 to
 * 9 in a fixed, non-sequential order.
 */
package unnamed;

public abstract class EnumIndexMap {
    public static final int[] ORDINAL_MAP;

    static {
        // Each store has its own NoSuchFieldError catch, so one failed entry does not stop the
        // rest, and a slot never assigned keeps 0.
        int[] mapping = new int[IntEnums.values(9).length];

        try {
            mapping[0] = 1;
        } catch (final NoSuchFieldError e) {
        }

        try {
            mapping[1] = 2;
        } catch (final NoSuchFieldError e) {
        }

        try {
            // Codes do not follow positions: index 6 gets 3, so index 2 gets 4 and index 7 gets 8.
            mapping[6] = 3;
        } catch (final NoSuchFieldError e) {
        }

        try {
            mapping[2] = 4;
        } catch (final NoSuchFieldError e) {
        }

        try {
            mapping[3] = 5;
        } catch (final NoSuchFieldError e) {
        }

        try {
            mapping[4] = 6;
        } catch (final NoSuchFieldError e) {
        }

        try {
            mapping[5] = 7;
        } catch (final NoSuchFieldError e) {
        }

        try {
            mapping[7] = 8;
        } catch (final NoSuchFieldError e) {
        }

        try {
            mapping[8] = 9;
        } catch (final NoSuchFieldError e) {
        }

        ORDINAL_MAP = mapping;
    }
}
