package unnamed;

// created by fm for MultiRoleHandler (a completion callback of a pending task)
public interface SuccessListener {
    Object onCompleted(PendingTask task);
}
