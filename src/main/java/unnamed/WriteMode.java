/*
 * Declares a one-constant enum, APPEND, with an empty private constructor.
 */
package unnamed;

public enum WriteMode {
    APPEND;

    private WriteMode() {
    }
}
