package unnamed;

/** Stands in for kotlin's Continuation as runAllSuspending receives it. */
public interface ContextContinuation extends Continuation {
}
