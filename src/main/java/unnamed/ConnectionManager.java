package unnamed;

/** Stands in for firebase-datatransport's DefaultScheduler (its logger name). */
public final class ConnectionManager {
}
