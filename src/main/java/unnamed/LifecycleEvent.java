/*
 * Re-exports three androidx Lifecycle.Event constants under fixed names. Each field is the
 * library's own enum object, so comparing with == against the library value holds.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/** androidx Lifecycle.Event under the name AlternativeBillingObserver reads its constants from. */
public final class LifecycleEvent {
    public static final Lifecycle.Event ON_START = Lifecycle.Event.ON_START;
    public static final Lifecycle.Event ON_STOP = Lifecycle.Event.ON_STOP;
    public static final Lifecycle.Event ON_DESTROY = Lifecycle.Event.ON_DESTROY;
}
