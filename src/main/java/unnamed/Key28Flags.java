/*
 * Holds one flag named measurement.flag.28 with default false, built once at class initialization.
 */
package unnamed;

/** Stands in for a play-services-measurement flag that ConfigKey reads under code 28. */
public final class Key28Flags {
    public static final Flag flag = new Flag("measurement.flag.28", Boolean.FALSE);
}
