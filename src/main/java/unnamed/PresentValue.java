/*
 * The present case of MaybeValue: isPresent is always true, and getValue returns the field, which
 * is null if never set.
 */
package unnamed;

/** A value that is there. */
public final class PresentValue extends MaybeValue {
    public Object value;

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public boolean isPresent() {
        return true;
    }
}
