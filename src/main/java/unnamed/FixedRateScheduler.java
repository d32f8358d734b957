/*
 * Schedules a repeating task on target's executor by wrapping task and the given execution in a
 * ScheduledRunnable. target, task, initialDelay, period and unit must be set before schedule is
 * called.
 */
package unnamed;

import java.lang.invoke.VarHandle;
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
				ScheduledRunnable tracker = new ScheduledRunnable(0);
				tracker.target = target;
				tracker.task = task;
				tracker.execution = execution;
				// Orders the tracker's field writes before the tracker is handed to the executor.
				VarHandle.storeStoreFence();
				// Fixed rate aims each start at initialDelay plus a multiple of period.
				return target.executor.scheduleAtFixedRate(tracker, initialDelay, period, unit);
			}
			default: {
				ScheduledRunnable tracker = new ScheduledRunnable(2);
				tracker.target = target;
				tracker.task = task;
				tracker.execution = execution;
				VarHandle.storeStoreFence();
				// Fixed delay counts period from the end of one run, so slow runs push later runs
				// back.
				return target.executor.scheduleWithFixedDelay(tracker, initialDelay, period, unit);
			}
		}
	}
}
