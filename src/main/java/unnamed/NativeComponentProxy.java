/*
 * Holds one component in an AtomicReference, so threads can read and swap it atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Stands in for firebase-crashlytics' CrashlyticsNativeComponentDeferredProxy. */
public final class NativeComponentProxy {
    public final AtomicReference componentRef = new AtomicReference();
}
