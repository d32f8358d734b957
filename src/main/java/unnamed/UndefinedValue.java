/*
 * A BaseValue whose text form is always "undefined".
 */
package unnamed;

/** Stands in for the embedded script interpreter's undefined value. */
public final class UndefinedValue extends BaseValue {
    @Override
    public String toString() {
        return "undefined";
    }
}
