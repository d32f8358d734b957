/*
 * Builds a table from positions in ResultChecker.VALUES to case numbers 1 through 7. The table has
 * one entry for each value, so any position not listed stays 0. For example, position 3 maps to 1
 * and position 0 maps to 6.
 */
package unnamed;

public abstract class SwitchMappings {
    public static final int[] ORDINAL_MAP = new int[ResultChecker.VALUES.length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError in one leaves the other
        // assignments in place.
        try {
            ORDINAL_MAP[3] = 1;
        } catch (NoSuchFieldError ignored) { }
        try {
            ORDINAL_MAP[4] = 2;
        } catch (NoSuchFieldError ignored) { }
        try {
            ORDINAL_MAP[2] = 3;
        } catch (NoSuchFieldError ignored) { }
        try {
            ORDINAL_MAP[5] = 4;
        } catch (NoSuchFieldError ignored) { }
        try {
            ORDINAL_MAP[6] = 5;
        } catch (NoSuchFieldError ignored) { }
        try {
            ORDINAL_MAP[0] = 6;
        } catch (NoSuchFieldError ignored) { }
        try {
            ORDINAL_MAP[1] = 7;
        } catch (NoSuchFieldError ignored) { }
    }
}
