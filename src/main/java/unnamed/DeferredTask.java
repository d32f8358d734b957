/*
 * Runs one of two deferred actions, chosen by kind. Kind 0 fires the target's timer callback with
 * id. Any other kind reports id to the app's tracker and then clears the component's pendingTask.
 */
package unnamed;

public final class DeferredTask implements Runnable {
    public final int kind;
    public ServiceComponent target;
    public long id;

    public DeferredTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((TimedComponent) target).onTimer(id);
                return;
            default:
                ScheduledComponent component = (ScheduledComponent) target;
                ((AppComponent) component.app)
                        .getTracker()
                        .track(id);
                component.pendingTask = null;
                return;
        }
    }
}
