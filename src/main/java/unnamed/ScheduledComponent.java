/*
 * Adds an app object and one pending Runnable to ServiceComponent.
 */
package unnamed;

/** Stands in for play-services-measurement's component with a pending tracker task (DeferredTask kind 1). */
public class ScheduledComponent extends ServiceComponent {
    public Object app;
    public Runnable pendingTask;
}
