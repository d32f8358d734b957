// Stand-in for firebase-datatransport's com.google.android.datatransport.cct.CctBackendFactory
// (the served one makes datatransport's own TransportBackend). Only what BackendRegistry calls.
package com.google.android.datatransport.cct;

public class CctBackendFactory {
    public unnamed.TransportBackend create(Object creationContext) {
        // Always null here; datatransport's factory builds a working CCT backend.
        return null;
    }
}
