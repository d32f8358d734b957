/*
 * Maps a transport backend name to the CctBackendFactory that builds that backend.
 */
package unnamed;

import com.google.android.datatransport.cct.CctBackendFactory;

/** Stands in for firebase-datatransport's BackendFactoryProvider (MetadataBackendRegistry.BackendFactoryProvider). */
public interface BackendFactoryProvider {
    CctBackendFactory getFactory(String backendName);
}
