/*
 * Receives a network result as a success flag, status, error and body; the second form also passes
 * the url and headers.
 */
package unnamed;

import java.util.Map;

/** Stands in for play-services' network-task result callback. */
public interface ErrorReportingCallback {
    void report(boolean success, int status, Throwable error, byte[] data);

    void reportWithParams(String url, int status, Throwable error, byte[] data, Map headers);
}
