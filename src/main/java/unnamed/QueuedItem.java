/*
 * Three public fields that start at 0, false and 0 until a caller sets them.
 */
package unnamed;

/** Stands in for an androidx queued item of PendingQueue (unidentified internal). */
public class QueuedItem {
    public int id;
    public boolean flag;
    public int count;
}
