/*
 * Caches the default coroutine dispatcher in a static field that is read once, when the class is
 * first initialized.
 */
package unnamed;

/** Stands in for kotlinx-coroutines' Dispatchers.Default as a holder reads it. */
public final class DispatcherDefaults {
    public static final Object dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
}
