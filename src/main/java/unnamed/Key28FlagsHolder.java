/*
 * Supplier constant whose get() always returns null; it keeps no state.
 */
package unnamed;

/** Stands in for play-services-measurement's supplier singleton of Key28Flags. */
public final class Key28FlagsHolder {
    public static final java.util.function.Supplier SUPPLIER = () -> null;
}
