/*
 * Immutable result of a backend upload: the HTTP status code, an optional redirect URL and the
 * wait in milliseconds before the next request.
 */
package unnamed;

import java.net.URL;

/** Stands in for firebase-datatransport's CctTransportBackend.HttpResponse. */
public final class BackendResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public BackendResponse(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
