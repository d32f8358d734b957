package unnamed;

/** Stands in for kotlin's CoroutineSingletons marker read by the suspend lambdas. */
public enum CoroutineState2 {
    COROUTINE_SUSPENDED
}
