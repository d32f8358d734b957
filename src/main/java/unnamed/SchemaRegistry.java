/*
 * A single shared lookup from message class to schema; in this class every lookup throws
 * UnsupportedOperationException naming the class.
 */
package unnamed;

/** Stands in for the play-services-shaded protobuf Protobuf registry. */
public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    public BinaryMessageSchema schemaFor(Class<?> messageClass) {
        throw new UnsupportedOperationException("no schema for " + messageClass.getName());
    }
}
