/*
 * Schedules an ExecutionTask and returns its ScheduledFuture, through which it can be cancelled or
 * awaited.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

/** Stands in for firebase-common's DelegatingScheduledExecutorService scheduling step. */
public interface Schedulable {
    ScheduledFuture schedule(ExecutionTask task);
}
