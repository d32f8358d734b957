/*
 * Marks a failed settings fetch, passing its tag on to BaseIndexed.
 */
package unnamed;

/** Stands in for firebase-sessions' failed-result type of a settings fetch. */
public final class ExceptionMarker extends BaseIndexed {
    public ExceptionMarker(int tag) {
        super(tag);
    }
}
