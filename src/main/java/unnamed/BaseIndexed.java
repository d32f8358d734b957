/*
 * Base class carrying one int tag, fixed at construction.
 */
package unnamed;

/** Stands in for kotlin's IndexedValue-like base of firebase-sessions' results (an int tag). */
public class BaseIndexed {
    public final int tag;

    public BaseIndexed(int tag) {
        this.tag = tag;
    }
}
