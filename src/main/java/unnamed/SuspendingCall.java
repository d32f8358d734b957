/*
 * A suspend call taking any argument and the continuation to resume.
 */
package unnamed;

/** Stands in for the owner of the suspend function SuspendContinuation resumes. */
public interface SuspendingCall {
    Object call(Object argument, AbstractTask continuation);
}
