/*
 * Holds one flag named measurement.flag.22 with default false, built once at class initialization.
 */
package unnamed;

/** Stands in for a play-services-measurement flag that ConfigKey reads under code 22. */
public final class Key22Flags {
    public static final Flag flag = new Flag("measurement.flag.22", Boolean.FALSE);
}
