/*
 * Pairs a kind, fixed at construction, with a target object that can be changed later.
 */
package unnamed;

/** Stands in for kotlinx-coroutines' onCancellation lambdas of MutexImpl (kind picks the lambda). */
public final class ResumeHandler {
    public final int kind;
    public Object target;

    public ResumeHandler(int kind) {
        this.kind = kind;
    }
}
