/*
 * Writes one message to the Android log under tag FA, at the priority fixed at construction. The
 * two-argument log appends ": " and the value, so 3 with "n" gives "n: 3"; write just calls log.
 */
package unnamed;

import android.util.Log;

/** Stands in for play-services-measurement's zzgq log channel (one level of the measurement logger). */
public final class LogChannel {
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "FA", message);
    }

    public void log(Object value, String message) {
        Log.println(priority, "FA", message + ": " + value);
    }

    public void write(String message) {
        log(message);
    }
}
