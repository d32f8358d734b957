package unnamed;

import java.lang.invoke.VarHandle;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class FixedRateScheduler
		implements Schedulable {
	public final int mode;
	public SchedulerHolder target;
	public Runnable task;
	public long initialDelay;
	public long period;
	public TimeUnit unit;

	public FixedRateScheduler(int mode) {
		this.mode = mode;
	}

	// Mode 0 schedules at a fixed rate, any other mode with a fixed delay.
	@Override
	public final ScheduledFuture schedule(ExecutionTask execution) {
		switch (mode) {
			case 0: {
				SchedulerHolder scheduler = target;
				Runnable task = this.task;
				long initialDelay = this.initialDelay;
				long period = this.period;
				TimeUnit unit = this.unit;
				ScheduledExecutorService executor = scheduler.executor;
				ScheduledRunnable tracker = new ScheduledRunnable(0);
				tracker.target = scheduler;
				tracker.task = task;
				tracker.execution = execution;
				VarHandle.storeStoreFence();
				return executor.scheduleAtFixedRate(tracker, initialDelay, period, unit);
			}
			default: {
				SchedulerHolder scheduler = target;
				Runnable task = this.task;
				long initialDelay = this.initialDelay;
				long period = this.period;
				TimeUnit unit = this.unit;
				ScheduledExecutorService executor = scheduler.executor;
				ScheduledRunnable tracker = new ScheduledRunnable(2);
				tracker.target = scheduler;
				tracker.task = task;
				tracker.execution = execution;
				VarHandle.storeStoreFence();
				return executor.scheduleWithFixedDelay(tracker, initialDelay, period, unit);
			}
		}
	}
}
