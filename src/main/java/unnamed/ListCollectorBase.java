/*
 * One-method callback that receives a value and a Continuation and returns an Object.
 */
package unnamed;

/** Stands in for kotlinx-coroutines' FlowCollector as the Kotlin collectors of this package implement it. */
public interface ListCollectorBase {
    Object collect(Object value, Continuation continuation);
}
