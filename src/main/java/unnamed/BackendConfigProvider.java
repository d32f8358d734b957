/*
 * Holds loosely typed slots for a context, location and twilight state, plus an HTTP request's
 * URL, key and body. getConfig hands back the backend name it was given.
 */
package unnamed;

/** Stands in for datatransport's CreationContextFactory and HttpRequest and appcompat's TwilightManager, merged by R8. */
public class BackendConfigProvider {
    public Object context;
    public Object locationManager;
    public Object twilightState;
    // datatransport's HttpRequest: url, api key, body.
    public Object url;
    public Object apiKey;
    public Object request;

    public Object getConfig(String backendName) {
        return backendName;
    }
}
