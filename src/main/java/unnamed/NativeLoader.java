/*
 * Holds one static int, marker, which stays 0 until something assigns it.
 */
package unnamed;

/** Read once by FileManagerActivity: a successful class load marks the library as loaded. */
public final class NativeLoader {
    public static int marker;
}
