package unnamed;

/** Stands in for the play-services-shaded protobuf Protobuf registry under its R8 name (c = INSTANCE, a = schemaFor). */
public final class ix1 {
    public static final ix1 c = new ix1();

    public BinaryMessageSchema a(Class<?> messageClass) {
        throw new UnsupportedOperationException("no schema for " + messageClass.getName());
    }
}
