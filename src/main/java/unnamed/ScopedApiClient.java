/*
 * A base for API clients that carry a fixed scope set taken from the builder. It passes its
 * connection callbacks through adapters, reports the scopes as requested, and reports them as
 * implied only when sign-in is required.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.lang.invoke.VarHandle;
import java.util.Collections;
import java.util.Set;

public abstract class ScopedApiClient extends ServiceClient implements ApiClient {
    public final Set scopes;

    public ScopedApiClient(Context context, Looper looper, int serviceId, ScopeBuilder scopeBuilder, ConnectCallbacks callbacks, ConnectFailedListener failedListener) {
        // Both callback arguments are wrapped before the superclass constructor runs; the wrap
        // helpers reject null with checkNotNull.
        super(context, looper, ClientSupervisor.getInstance(context), ApiAvailability.INSTANCE, serviceId, wrapCallbacks(callbacks), wrapFailedListener(failedListener), (String) scopeBuilder.clientName);
        Set<Scope> set = (Set) scopeBuilder.scopes;
        // Every scope in use must be one of the requested scopes.
        for (Scope scope : set) {
            if (!set.contains(scope)) {
                Preconditions2.throwIllegalState("Expanding scopes is not permitted, use implied scopes instead");
                // If throwIllegalState returns, throw null raises a NullPointerException, so
                // construction stops either way.
                throw null;
            }
        }
        this.scopes = set;
    }

    private static CallbackAdapter wrapCallbacks(ConnectCallbacks callbacks) {
        Preconditions.checkNotNull(callbacks);
        // The two helpers differ only in the adapter tag, 9 here and 10 below, and in the target
        // they wrap.
        CallbackAdapter adapter = new CallbackAdapter(9, false);
        adapter.target = callbacks;
        VarHandle.storeStoreFence();
        return adapter;
    }

    private static CallbackAdapter wrapFailedListener(ConnectFailedListener failedListener) {
        Preconditions.checkNotNull(failedListener);
        CallbackAdapter adapter = new CallbackAdapter(10, false);
        adapter.target = failedListener;
        VarHandle.storeStoreFence();
        return adapter;
    }

    @Override
    public final Account getAccount() {
        // No account is tied to this client.
        return null;
    }

    @Override
    public final Set getImpliedScopes() {
        // For example, a client that does not require sign-in reports an empty implied set even
        // when scopes were requested.
        return requiresSignIn() ? this.scopes : Collections.EMPTY_SET;
    }

    @Override
    public final Set getRequestedScopes() {
        return this.scopes;
    }
}
