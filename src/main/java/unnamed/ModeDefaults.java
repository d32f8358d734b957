/*
 * Holds a compile-time constant mode of 0, which the compiler inlines wherever it is read.
 */
package unnamed;

/** Stands in for a firebase default (the mode of a new coroutine holder). */
public final class ModeDefaults {
    public static final int mode = 0;
}
