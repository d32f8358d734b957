package unnamed;

/** kotlin's COROUTINE_SUSPENDED marker as the Kotlin lambdas of this package name it. */
public final class SuspensionState {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
