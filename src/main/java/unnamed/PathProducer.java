/*
 * A callback with one method that produces a value on demand, typed only as Object.
 */
package unnamed;

/** Stands in for datastore-core-okio's producePath lambda. */
public interface PathProducer {
    Object produce();
}
