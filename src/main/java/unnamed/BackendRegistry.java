/*
 * Builds one TransportBackend per name on first request, from the looked-up factory and the
 * provider's config, and caches it in backends; the whole lookup holds the instance lock.
 */
package unnamed;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

/**
 * Looks up backend factories by name and caches the backends created from them.
 */
public final class BackendRegistry {

  public HashMap backends;

  public BackendConfigProvider configProvider;
  public BackendFactoryProvider factoryLookup;

  public final TransportBackend getBackend(String backendName) {
    synchronized (this) {
      if (!backends.containsKey(backendName)) {
        CctBackendFactory cct = factoryLookup.getFactory(backendName);
        // With no factory for the name it returns null and caches nothing, so later calls look it
        // up again.
        if (cct == null) return null;

        TransportBackend backend = cct.create(configProvider.getConfig(backendName));
        backends.put(backendName, backend);
        return backend;
      }
      return (TransportBackend) backends.get(backendName);
    }
  }
}
