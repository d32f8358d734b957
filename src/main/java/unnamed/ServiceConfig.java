/*
 * Holder for a configuration provider, executor, backend registry and two event stores, plus a
 * shared logger named after ConnectionManager.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ServiceConfig {
    public static final Logger LOGGER;
    public BackendConfigProvider client;
    public Executor executor;
    public BackendRegistry backendRegistry;
    public EventsDatabase eventStore;
    public EventsDatabase guard;

    static {
        LOGGER = Logger.getLogger(ConnectionManager.class.getName());
    }
}
