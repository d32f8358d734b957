/*
 * ProgressTracker.snapshot sets text for status entries and value for counter entries.
 */
package unnamed;

/** One stored progress message to resend: key is the message type, type the file id. */
public final class ProgressEntry {
    public int key;
    public int type;
    public long value;
    public String text;
}
