/*
 * values maps message type to a Long counter, as ProgressTracker.snapshot reads it.
 */
package unnamed;

import java.util.HashMap;

/** The counters of one file, by message type. */
public final class ProgressRecord {
    public int id;
    public HashMap values;
}
