/*
 * Formats ids as an SQL list and declares an entry point for running tasks against the store.
 */
package unnamed;

/** Stands in for firebase-datatransport's SQLiteEventStore (runs its statements; R8 merged the name). */
public class EventsDatabase {
    public Object runTask(Object task) {
        return null;
    }

    /** The ids as an SQL list, e.g. (1, 2, 3). */
    public static String idList(Iterable ids) {
        StringBuilder list = new StringBuilder("(");
        for (Object id : ids) {
            // A comma goes before every id except the first; no ids give "()", and every id must
            // be a Number or the cast fails.
            if (list.length() > 1) {
                list.append(", ");
            }
            list.append(((Number) id).longValue());
        }
        return list.append(')').toString();
    }
}
