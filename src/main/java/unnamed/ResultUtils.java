/*
 * Static forwards to kotlin's Result helpers: one rethrows the exception a failed boxed result
 * carries, the other boxes an exception as a failed result.
 */
package unnamed;

/** kotlin's ResultKt.throwOnFailure as the Kotlin lambdas of this package name it. */
public final class ResultUtils {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
