/*
 * Carries the parts of one execution (threads, exception, app exit info, signal and binaries) as
 * untyped fields.
 */
package unnamed;

/** Stands in for firebase-crashlytics' AutoValue_CrashlyticsReport_Session_Event_Application_Execution. */
public class ExecutionData extends ExecutionInfo {
    public Object threads;
    public Object exception;
    public Object appExitInfo;
    public Object signal;
    public Object binaries;
}
