/*
 * Holds one flag named measurement.flag.20 with default false, built once at class initialization.
 */
package unnamed;

/** Stands in for a play-services-measurement flag that ConfigKey reads under code 20. */
public final class Key20Flags {
    public static final Flag flag = new Flag("measurement.flag.20", Boolean.FALSE);
}
