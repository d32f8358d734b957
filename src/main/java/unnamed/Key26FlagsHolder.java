/*
 * Supplier constant whose get() always returns null; it keeps no state.
 */
package unnamed;

/** Stands in for play-services-measurement's supplier singleton of Key26Flags. */
public final class Key26FlagsHolder {
    public static final java.util.function.Supplier SUPPLIER = () -> null;
}
