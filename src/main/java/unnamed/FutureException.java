/*
 * A failure that carries only a message; fillInStackTrace returns the exception itself without
 * recording a stack, so building one is cheap and its trace is empty.
 */
package unnamed;

/** Stands in for androidx-concurrent's AbstractFuture failure exception. */
public final class FutureException extends Throwable {
    public FutureException(String message, int unused) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
