/*
 * One shared encoder instance whose encode writes nothing, so any value encoded through it
 * produces no output.
 */
package unnamed;

/** Stands in for the generated firebase-datatransport AutoProtoEncoder encoder of TypeRegistry. */
public final class TypeRegistryEncoder implements TypeEncoder {
    public static final TypeRegistryEncoder INSTANCE = new TypeRegistryEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
