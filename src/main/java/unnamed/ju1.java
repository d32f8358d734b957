package unnamed;

/** Stands in for the R8 $SwitchMap of protobuf-lite's MethodToInvoke under its R8 name (see DispatchTable). */
public final class ju1 {
    public static final int[] a = DispatchTable.codes;
}
