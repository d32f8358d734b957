/*
 * Serves two roles whose field meanings depend on the method called. schedule wraps the payload
 * together with the given ExecutionTask: a Runnable when kind is 0, a Callable for any other kind.
 * It submits the wrapper to the holder's executor after delayMillis in the TimeUnit held in
 * argument. execute bumps the attempt counts of events and records the next run time for an event
 * record.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledAttemptTask implements Schedulable, Executable {
    public final int kind;
    public Object owner;
    public long delayMillis;
    public Object payload;
    public Object argument;

    public ScheduledAttemptTask(int kind) {
        this.kind = kind;
    }

    @Override
    public ScheduledFuture schedule(ExecutionTask task) {
        switch (kind) {
            case 0: {
                SchedulerHolder holder = (SchedulerHolder) owner;
                Runnable runnable = (Runnable) payload;
                long delay = delayMillis;
                TimeUnit unit = (TimeUnit) argument;
                ScheduledExecutorService executor = holder.executor;
                ScheduledRunnable scheduled = new ScheduledRunnable(1);
                scheduled.holder = holder;
                scheduled.runnable = runnable;
                scheduled.task = task;
                // The fence orders the wrapper's field writes before the wrapper reaches an
                // executor thread.
                VarHandle.storeStoreFence();
                return executor.schedule(scheduled, delay, unit);
            }
            default: {
                SchedulerHolder holder = (SchedulerHolder) owner;
                Callable callable = (Callable) payload;
                long delay = delayMillis;
                TimeUnit unit = (TimeUnit) argument;
                ScheduledExecutorService executor = holder.executor;
                ScheduledCallable scheduled = new ScheduledCallable();
                scheduled.holder = holder;
                scheduled.callable = callable;
                scheduled.task = task;
                VarHandle.storeStoreFence();
                return executor.schedule(scheduled, delay, unit);
            }
        }
    }

    @Override
    public Object execute() {
        TransportUploader store = (TransportUploader) owner;
        Iterable ids = (Iterable) payload;
        EventRecord record = (EventRecord) argument;
        long retryDelay = delayMillis;

        EventsDatabase db = (EventsDatabase) store.eventStore;
        if (ids.iterator().hasNext()) {
            // idList formats the ids into the list that follows "in".
            String idList = EventsDatabase.idList(ids);
            String sql = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in ".concat(idList);
            SqlStatementTask bump = new SqlStatementTask(6);
            bump.owner = db;
            bump.sql = sql;
            VarHandle.storeStoreFence();
            db.runTask(bump);
        }

        long runAt = ((TransportClock) store.clock).getTime() + retryDelay;
        DatabaseTask post = new DatabaseTask(1);
        post.time = runAt;
        post.record = record;
        VarHandle.storeStoreFence();
        db.runTask(post);
        return null;
    }
}
