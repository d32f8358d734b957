/*
 * Holds one flag named measurement.flag.19 with default false, built once at class initialization.
 */
package unnamed;

/** Stands in for a play-services-measurement flag that ConfigKey reads under code 19. */
public final class Key19Flags {
    public static final Flag flag = new Flag("measurement.flag.19", Boolean.FALSE);
}
