/*
 * Holds one shared int array, created empty; the final field cannot be reassigned.
 */
package unnamed;

/**
 * Static configuration values read when the application starts.
 */
public final class ConfigValues {
    public static final int[] values = new int[0];
}
