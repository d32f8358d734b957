package unnamed;

import java.util.concurrent.atomic.AtomicReference;

// created by fm for MultiRoleHandler (firebase-crashlytics' CrashlyticsNativeComponentDeferredProxy)
public final class NativeComponentProxy {
    public final AtomicReference componentRef = new AtomicReference();
}
