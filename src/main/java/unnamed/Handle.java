package unnamed;

/** Stands in for the kotlinx-coroutines ContinuationInterceptor element read by AbstractTask.dispose. */
public interface Handle {
}
