/*
 * Holds an int kind fixed at construction and a target that callers set later.
 */
package unnamed;

/** Stands in for kotlinx-coroutines' MutexImpl unlock-on-cancel lambdas (kind picks the lambda). */
public final class LockAction {
    public final int kind;
    public Object target;

    public LockAction(int kind) {
        this.kind = kind;
    }
}
