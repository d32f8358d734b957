package unnamed;

// created by lib for BackendRegistry, ServiceConfig and PowerSaveOrTwilightMonitor (R8-merged:
// datatransport CreationContextFactory + appcompat TwilightManager; others add their members)
public class BackendConfigProvider {
    public Object context;
    public Object locationManager;
    public Object twilightState;
    // added by fm for MultiRoleHandler.upload (datatransport's HttpRequest: url, api key, body)
    public Object url;
    public Object apiKey;
    public Object request;

    public Object getConfig(String backendName) {
        return backendName;
    }
}
