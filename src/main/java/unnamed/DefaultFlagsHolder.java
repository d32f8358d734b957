/*
 * The shared SUPPLIER's get returns null on every call.
 */
package unnamed;

/** Stands in for play-services-measurement's supplier singleton of DefaultFlags. */
public final class DefaultFlagsHolder {
    public static final java.util.function.Supplier SUPPLIER = () -> null;
}
