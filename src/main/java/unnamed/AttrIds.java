/*
 * Holds two constant int arrays, of two and seven entries, for other code to read.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] ATTRS_PRIMARY = {2130969303, 2130969773};
    public static final int[] ATTRS_SECONDARY = {16842931, 2130969318, 2130969319, 2130969320, 2130969369, 2130969379, 2130969380};
}
