/*
 * Wraps a Java string as a script value that converts to a number by parsing its trimmed text and
 * to a boolean by whether it is empty.
 */
package unnamed;

/** Stands in for the embedded script interpreter's string value. */
public final class FileName extends BaseValue {
    public final String value;

    public FileName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public Double asNumber() {
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            // Blank text counts as 0 and unparseable text as NaN, so "  " gives 0.0 and "abc"
            // gives NaN.
            return value.trim().isEmpty() ? 0.0 : Double.NaN;
        }
    }

    @Override
    public Boolean asBoolean() {
        // Any non-empty string is true, including "0" and " ".
        return !value.isEmpty();
    }
}
