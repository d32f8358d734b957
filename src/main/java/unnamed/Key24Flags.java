/*
 * Holds one flag named measurement.flag.24 with default false, built once at class initialization.
 */
package unnamed;

/** Stands in for a play-services-measurement flag that ConfigKey reads under code 24. */
public final class Key24Flags {
    public static final Flag flag = new Flag("measurement.flag.24", Boolean.FALSE);
}
