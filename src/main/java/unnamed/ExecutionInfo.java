package unnamed;

/** Stands in for firebase-crashlytics' CrashlyticsReport.Session.Event.Application.Execution. */
public abstract class ExecutionInfo {
}
