package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ServiceConfig {
    public static final Logger LOGGER;
    public BackendConfigProvider client;
    public Executor executor;
    public BackendRegistry listener;
    public EventsDatabase pendingTask;
    public EventsDatabase resultTask;

    static {
        LOGGER = Logger.getLogger(ConnectionManager.class.getName());
    }
}
