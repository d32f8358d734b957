// Stand-in for play-services-base's com.google.android.gms.common.api.Scope (play-services is served
// by no registry). Only what ScopedApiClient uses.
package com.google.android.gms.common.api;

public final class Scope {
    public final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }
}
