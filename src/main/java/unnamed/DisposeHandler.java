/*
 * Carries a fixed kind plus the continuation and job it is linked to; handle and job are assigned
 * after construction, so they stay null until a caller sets them.
 */
package unnamed;

/** Stands in for kotlinx-coroutines' resume-on-completion handler (kind 1: resume the waiting continuation). */
public final class DisposeHandler {
    public final int kind;
    public CancellableContinuation handle;
    public JobHandle job;

    public DisposeHandler(int kind) {
        this.kind = kind;
    }
}
