/*
 * Runs the owner's task at most once per posting: a non-zero lastPostTime marks a pending post,
 * and run clears it before calling owner.run.
 */
package unnamed;

/** Stands in for play-services-measurement's delayed-post runnable (kind 8 runs the owner's task off the main thread). */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public DelayedPoster owner;
    public ServiceContext service;

    public DelayedRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (owner.lastPostTime != 0) {
            // Zeroed before the call, so a second run of this same posting finds zero and does
            // nothing.
            owner.lastPostTime = 0;
            owner.run();
        }
    }
}
