package unnamed;

// A thread of the lowest priority that waits until it is interrupted.
public final class IdleThread extends Thread {
    @Override
    public final void run() {
        // 19 is the lowest thread priority Android allows.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
        synchronized(this) {
            try {
                // The thread waits again after every wakeup, so only an interrupt ends it.
                while(true) {
                    this.wait();
                }
            } catch (InterruptedException ignored) {
            }
        }
    }

    public IdleThread(ThreadGroup group, String name) {
        super(group, name);
    }
}
