/*
 * Called with a collector and a continuation; both, and the result, are untyped Objects.
 */
package unnamed;

/** Stands in for the suspend block runAllSuspending runs to collect its tasks (invoke(collector, continuation)). */
public interface ProducerBlock {
    Object invoke(Object collector, Object continuation);
}
