/*
 * The script null, which prints as "null" and reads as the number 0.0.
 */
package unnamed;

/** Stands in for the embedded script interpreter's null value. */
public final class NullValue extends BaseValue {
    @Override
    public String toString() {
        return "null";
    }

    @Override
    public Double asNumber() {
        return 0.0;
    }
}
