package unnamed;

/** Stands in for the play-services-shaded protobuf SchemaUtil under its R8 name (b = mergeUnknownFields). */
public final class m22 {
    public static void b(a32 schema, Object destination, Object source) {
        MutableMessageLite target = (MutableMessageLite) destination;
        v22 merged = ((MutableMessageLite) source).unknownFields;
        if (merged != v22.f) {
            target.unknownFields = merged;
        }
    }
}
