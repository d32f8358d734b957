/*
 * Accepts a number exactly when TypeMapper maps it to a nonzero value, that is 0 through 7.
 */
package unnamed;

/** Stands in for a generated protobuf-lite Internal.EnumVerifier. */
public final class TypeVerifier {
    public static final TypeVerifier INSTANCE = new TypeVerifier();

    public boolean isInRange(int number) {
        return TypeMapper.forNumber(number) != 0;
    }
}
