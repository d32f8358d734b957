/*
 * Immutable holder of a Throwable; the constructor rejects null through Objects.requireNonNull, so
 * cause is never null.
 */
package unnamed;

import java.util.Objects;

public final class FutureFailure {
    public final Throwable cause;

    static {
        FutureException ex = new FutureException("Failure occurred while trying to finish a future.", 0);
        new FutureFailure(ex);
    }

    public FutureFailure(Throwable cause) {
        Objects.requireNonNull(cause);
        this.cause = cause;
    }
}
