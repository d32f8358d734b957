package unnamed;

/** Stands in for the play-services-shaded protobuf Protobuf registry under its R8 name (c = INSTANCE, a = schemaFor). */
public final class SchemaRegistry {
    public static final SchemaRegistry c = new SchemaRegistry();

    public nx1 a(Class<?> messageClass) {
        throw new UnsupportedOperationException("no schema for " + messageClass.getName());
    }
}
