/*
 * Holds one flag named measurement.flag.13 with default 0L, built once at class initialization.
 */
package unnamed;

/** Stands in for a play-services-measurement flag that ConfigKey reads under code 13. */
public final class Key13Flags {
    public static final Flag flag = new Flag("measurement.flag.13", 0L);
}
