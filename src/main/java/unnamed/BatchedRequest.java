package unnamed;

// created by fm for MultiRoleHandler (firebase-datatransport's BatchedLogRequest)
public class BatchedRequest {
}
