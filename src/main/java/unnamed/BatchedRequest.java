package unnamed;

/** Stands in for firebase-datatransport's BatchedLogRequest. */
public class BatchedRequest {
}
