/*
 * Two public fields: a kind number and the ErrorReportingCallback attached to the request.
 */
package unnamed;

/** Stands in for play-services' error-report request (kind 0 plain report, else with params). */
public class RequestOptions {
    public int kind;
    public ErrorReportingCallback callback;
}
