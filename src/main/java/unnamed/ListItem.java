/*
 * Immutable pair of an int kind and an Object value, both fixed at construction.
 */
package unnamed;

/** Stands in for the datastore migration result item ListCollector appends (kind and value). */
public final class ListItem {
    public final int kind;
    public final Object value;

    public ListItem(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
