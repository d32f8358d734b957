package unnamed;

/** Stands in for the CoroutineContext of a kotlinx-coroutines CancellableContinuation. */
public class ExecutionContext {
}
