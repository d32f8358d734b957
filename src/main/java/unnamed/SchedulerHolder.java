/*
 * Holds the ScheduledExecutorService used for timing, as a plain field set by whoever creates the
 * holder.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/** Stands in for firebase-common's DelegatingScheduledExecutorService (its scheduler). */
public class SchedulerHolder {
    public ScheduledExecutorService executor;
}
