/*
 * Provides lookup tables in which entry i holds i + 1, so table[method - 1] returns method itself;
 * for example, method 3 reads codes[2] = 3.
 */
package unnamed;

/**
 * Stands in for the R8 $SwitchMap of protobuf-lite's MethodToInvoke: the message classes switch on
 * table[method - 1]; GeneratedMessageLite passes the action number itself, so each table maps an
 * action to itself.
 */
public final class DispatchTable {
    public static final int[] codes = {1, 2, 3, 4, 5, 6, 7};
    /**
     * All three names refer to one array, so writing an element through any of them changes what
     * the other two read.
     */
    public static final int[] ORDINALS = codes;
    public static final int[] actions = codes;
}
