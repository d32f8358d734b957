/*
 * The single "empty" case of MaybeValue: it reports not present and has no value.
 */
package unnamed;

/** A value that is not there. */
public final class AbsentValue extends MaybeValue {
    public static final AbsentValue INSTANCE = new AbsentValue();

    @Override
    public Object getValue() {
        // getValue always throws here, so callers must check isPresent first.
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public boolean isPresent() {
        return false;
    }
}
