/*
 * Returns the exception of a Failure; any other object, including null or a plain success value,
 * gives null.
 */
package unnamed;

/** kotlin's Result.exceptionOrNull for a boxed result, as ClientHelper names it. */
public final class ResultCompat {
    public static Throwable exceptionOf(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
