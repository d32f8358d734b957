/*
 * Key wrapper whose equality, hash and string form all come from value; value must be set before
 * equals or hashCode, which call it directly.
 */
package unnamed;

public final class NamedKey {
    public String value;

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NamedKey) {
            return value.equals(((NamedKey) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
