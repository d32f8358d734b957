/*
 * Abstract base holding one int value, fixed at construction.
 */
package unnamed;

/** Stands in for an unidentified library base class of IntEntry. */
public abstract class BaseEntry {
    public final int value;

    public BaseEntry(int value) {
        this.value = value;
    }
}
