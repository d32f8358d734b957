/*
 * Adds resumeWith, which takes a result and returns Object, to Completion2's getScheduler.
 */
package unnamed;

/** Stands in for kotlin's Continuation as the Kotlin suspend lambdas of this package name it (without type arguments). */
public interface Continuation extends Completion2 {
    Object resumeWith(Object result);
}
