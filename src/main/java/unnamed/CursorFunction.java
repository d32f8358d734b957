/*
 * Maps one input, typed as Object, to one Object result.
 */
package unnamed;

/** Stands in for firebase-datatransport's SQLiteEventStore.Function over a Cursor. */
public interface CursorFunction {
    Object apply(Object input);
}
