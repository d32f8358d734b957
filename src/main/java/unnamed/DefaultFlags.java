/*
 * One shared Flag whose default value is Boolean.FALSE, created at class load.
 */
package unnamed;

/** Stands in for play-services-measurement's default boolean flag that ConfigKey reads. */
public final class DefaultFlags {
    public static final Flag flag = new Flag("measurement.client.default", Boolean.FALSE);
}
