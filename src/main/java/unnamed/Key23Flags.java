/*
 * Holds one flag named measurement.flag.23 with default false, built once at class initialization.
 */
package unnamed;

/** Stands in for a play-services-measurement flag that ConfigKey reads under code 23. */
public final class Key23Flags {
    public static final Flag flag = new Flag("measurement.flag.23", Boolean.FALSE);
}
