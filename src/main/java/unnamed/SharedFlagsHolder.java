/*
 * SUPPLIER always returns null, so a caller never gets a flag object from it.
 */
package unnamed;

/** Stands in for play-services-measurement's supplier singleton of SharedFlags. */
public final class SharedFlagsHolder {
    public static final java.util.function.Supplier SUPPLIER = () -> null;
}
