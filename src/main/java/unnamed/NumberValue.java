/*
 * Wraps a double as a script number. It prints whole values without a fraction and counts as false
 * when zero or NaN.
 */
package unnamed;

/** Stands in for the embedded script interpreter's number value. */
public final class NumberValue extends BaseValue {
    public final double value;

    public NumberValue(double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // For example, 3.0 prints "3" and 2.5 prints "2.5"; infinities and NaN fail the test and
        // fall through to Double.toString.
        return value == Math.rint(value) && !Double.isInfinite(value) ? Long.toString((long) value) : Double.toString(value);
    }

    @Override
    public Double asNumber() {
        return value;
    }

    @Override
    public Boolean asBoolean() {
        return value != 0 && !Double.isNaN(value);
    }
}
