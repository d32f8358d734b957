/*
 * Supplies a value on demand through get, typed only as Object.
 */
package unnamed;

/** Stands in for firebase-components' Provider (firebase-crashlytics Deferred handler's argument). */
public interface ConfigResult {
    Object get();
}
