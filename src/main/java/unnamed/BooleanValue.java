/*
 * Script value wrapping a Boolean: it prints as true or false, counts as 1.0 or 0.0, and is its
 * own truth value.
 */
package unnamed;

/** Stands in for the embedded script interpreter's boolean value. */
public final class BooleanValue extends BaseValue {
    public final Boolean value;

    public BooleanValue(Boolean value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }

    @Override
    public Double asNumber() {
        // Unboxing throws a NullPointerException if value is null.
        return value ? 1.0 : 0.0;
    }

    @Override
    public Boolean asBoolean() {
        return value;
    }
}
