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
                SchedulerHolder h = (SchedulerHolder) owner;
                Runnable r = (Runnable) payload;
                long delay = delayMillis;
                TimeUnit unit = (TimeUnit) argument;
                ScheduledExecutorService executor = h.executor;
                ScheduledRunnable scheduled = new ScheduledRunnable(1);
                scheduled.holder = h;
                scheduled.runnable = r;
                scheduled.task = task;
                VarHandle.storeStoreFence();
                return executor.schedule(scheduled, delay, unit);
            }
            default: {
                SchedulerHolder h = (SchedulerHolder) owner;
                Callable c = (Callable) payload;
                long delay = delayMillis;
                TimeUnit unit = (TimeUnit) argument;
                ScheduledExecutorService executor = h.executor;
                ScheduledCallable scheduled = new ScheduledCallable();
                scheduled.holder = h;
                scheduled.callable = c;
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
