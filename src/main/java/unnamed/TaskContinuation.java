package unnamed;

/** Stands in for kotlin's Continuation as the completion of a suspend lambda. */
public interface TaskContinuation extends Completion2 {
}
