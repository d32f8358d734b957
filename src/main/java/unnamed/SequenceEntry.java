/*
 * Plain mutable holder of an int index, a long time value and an Object value.
 */
package unnamed;

public final class SequenceEntry {
    public int index;
    public long timeMillis;
    public Object value;
}
