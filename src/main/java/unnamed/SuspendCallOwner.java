/*
 * Owner of a suspend call that takes an argument and the continuation to resume.
 */
package unnamed;

/** Stands in for the (unidentified) owner of the suspend function ContinuationWrapper resumes. */
public interface SuspendCallOwner {
    Object call(SuspendArgument argument, AbstractTask continuation);
}
