/*
 * ORDINAL_MAP and DispatchTable.codes are the same array object, so a write through either name is
 * seen through both.
 */
package unnamed;

/** Stands in for the R8 $SwitchMap of protobuf-lite's MethodToInvoke (see DispatchTable). */
public final class SettingsSwitchMap {
    public static final int[] ORDINAL_MAP = DispatchTable.codes;
}
