package unnamed;

import android.os.Handler;

import java.lang.invoke.VarHandle;

/**
 * Posts a task to the main thread after a delay. Scheduling again cancels the pending post first.
 */
public abstract class DelayedPoster {
  public final DelayedRunnable timeoutRunnable;

  public static volatile MainThreadHandler mainHandler;
  public final ServiceContext service;

  public volatile long lastPostTime;

  public DelayedPoster(ServiceContext service) {
    Checks.checkNotNull(service);
    this.service = service;
    // The runnable is fully set up and fenced before being stored, so it is never seen half-built.
    DelayedRunnable runnable = new DelayedRunnable(8);
    runnable.owner = this;
    runnable.service = service;
    VarHandle.storeStoreFence();
    this.timeoutRunnable = runnable;
  }

  public abstract void run();

  /**
   * Cancels any pending post, then posts to the main thread after the given delay if it is not
   * negative. A failed post is logged.
   */
  public final void schedule(long delay) {
    // Cancelling first keeps at most one post pending. A negative delay only cancels.
    cancel();
    if (delay >= 0) {
      service.getClock();
      lastPostTime = System.currentTimeMillis();
      if (!getHandler().postDelayed(timeoutRunnable, delay)) {
        service.getLogger().errorLog.log(delay, "Failed to schedule delayed post. time");
        return;
      }
    }
  }

  /** Cancels any outstanding posts of this poster's task. */
  public final void cancel() {
    // lastPostTime of 0 marks that nothing is pending.
    lastPostTime = 0;
    getHandler().removeCallbacks(timeoutRunnable);
  }

  /**
   * One handler is shared by every poster. The first caller's context supplies the main looper.
   */
  public final Handler getHandler() {
    if (mainHandler != null) {
      return mainHandler;
    }
    // Checked again under the lock so that two threads cannot each create a handler.
    synchronized (DelayedPoster.class) {
      if (mainHandler == null) {
        mainHandler =
            new MainThreadHandler(service.getContext().getMainLooper());
      }
      return mainHandler;
    }
  }
}
