package unnamed;

/** Stands in for kotlinx-coroutines' internal state marker interface (CancellableContinuationImpl's NotCompleted). */
public interface StateMarker {
}
