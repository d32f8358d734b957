/*
 * Holds the flag overrides read from a file in one public, mutable field.
 */
package unnamed;

/** Flag overrides read from a file: package -> (flag -> value). */
public final class FileOverrides {
    public KeyValueArray overrides;
}
