/*
 * Base for clients of a bound remote service. It stores the context, looper, service id, callbacks
 * and client name passed at construction, and keeps connected as a plain flag. By default a client
 * has no account and no scopes and needs no sign-in; subclasses override whatever differs.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;
import java.util.Set;

/**
 * Stands in for play-services-base's BaseGmsClient (R8 merged the measurement service client's
 * name into it): connection state and the members the clients of this package call.
 */
public abstract class ServiceClient {
    public Context context;
    public Looper looper;
    public int serviceId;
    public String clientName;
    public Object connectionCallbacks;
    public Object failedListener;
    /**
     * In this class only disconnect changes it; the flag is neither volatile nor synchronized.
     */
    public boolean connected;
    public Logger2 logger = new Logger2();

    public ServiceClient() {
    }

    /**
     * supervisor and availability are accepted but not stored.
     */
    public ServiceClient(Context context, Looper looper, ClientSupervisor supervisor, ApiAvailability availability, int serviceId, CallbackAdapter callbacks, CallbackAdapter failedListener, String clientName) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.connectionCallbacks = callbacks;
        this.failedListener = failedListener;
        this.clientName = clientName;
    }

    public Account getAccount() {
        // null means no account.
        return null;
    }

    public Set getImpliedScopes() {
        // Collections.EMPTY_SET is immutable, so a caller that wants to add scopes must copy it
        // first.
        return java.util.Collections.EMPTY_SET;
    }

    public Set getRequestedScopes() {
        return java.util.Collections.EMPTY_SET;
    }

    public boolean requiresSignIn() {
        return false;
    }

    /**
     * Checks nothing by default.
     */
    public void checkThread() {
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public Logger2 logger() {
        return logger;
    }
}
