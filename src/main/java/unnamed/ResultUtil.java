package unnamed;

/** Stands in for kotlin's ResultKt.throwOnFailure as the suspend lambdas call it. */
public final class ResultUtil {
    public static void checkResult(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
