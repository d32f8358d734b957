/*
 * Holds one flag named measurement.flag.25 with default false, built once at class initialization.
 */
package unnamed;

/** Stands in for a play-services-measurement flag that ConfigKey reads under code 25. */
public final class Key25Flags {
    public static final Flag flag = new Flag("measurement.flag.25", Boolean.FALSE);
}
