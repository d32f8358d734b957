/*
 * A single mutable slot for one object, read and written directly.
 */
package unnamed;

/** Holds one value given up front. */
public final class ValueHolder {
    public Object value;
}
