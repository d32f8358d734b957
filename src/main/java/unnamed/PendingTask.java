package unnamed;

// created by lib for ServiceIntentBinder (play-services-tasks TaskCompletionSource; others add members)
public class PendingTask {
    public final TaskResult task = new TaskResult();
}
