/*
 * Takes back control from an OwnerContinuation through resumeWith, which returns a plain Object.
 */
package unnamed;

/** Stands in for the owner of the suspend function OwnerContinuation resumes. */
public interface ContinuationOwner {
    Object resumeWith(OwnerContinuation continuation);
}
