/*
 * Holds one flag named measurement.flag.21 with default false, built once at class initialization.
 */
package unnamed;

/** Stands in for a play-services-measurement flag that ConfigKey reads under code 21. */
public final class Key21Flags {
    public static final Flag flag = new Flag("measurement.flag.21", Boolean.FALSE);
}
