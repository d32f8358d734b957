package unnamed;

/** Stands in for the generated firebase-datatransport AutoProtoEncoder encoder of TypeRegistry. */
public final class TypeRegistryEncoder implements gp0 {
    public static final TypeRegistryEncoder INSTANCE = new TypeRegistryEncoder();

    @Override
    public void a(Object value, Object context) {
    }
}
