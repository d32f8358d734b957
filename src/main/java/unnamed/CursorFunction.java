package unnamed;

// created by fm for MultiRoleHandler (firebase-datatransport's SQLiteEventStore.Function over a Cursor)
public interface CursorFunction {
    Object apply(Object input);
}
