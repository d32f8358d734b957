/*
 * A mutable step record: kind is fixed at construction, and the caller fills in time and record.
 */
package unnamed;

/** Stands in for firebase-datatransport's SQLiteEventStore steps (kind 1: record the next call time). */
public final class DatabaseTask {
    public final int kind;
    public long time;
    public EventRecord record;

    public DatabaseTask(int kind) {
        this.kind = kind;
    }
}
