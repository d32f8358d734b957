/*
 * Holds one flag named measurement.flag.26 with default false, built once at class initialization.
 */
package unnamed;

/** Stands in for a play-services-measurement flag that ConfigKey reads under code 26. */
public final class Key26Flags {
    public static final Flag flag = new Flag("measurement.flag.26", Boolean.FALSE);
}
