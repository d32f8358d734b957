/*
 * Both arguments must be MutableMessageLite. The source's unknown fields replace the target's, by
 * reference and without combining them, unless the source holds EMPTY, which leaves the target as
 * it was.
 */
package unnamed;

/** Stands in for the play-services-shaded protobuf SchemaUtil. */
public final class ProtoSchemaUtil {
    public static void mergeUnknownFields(GmsUnknownFieldSchema schema, Object destination, Object source) {
        MutableMessageLite target = (MutableMessageLite) destination;
        GmsUnknownFieldSet merged = ((MutableMessageLite) source).unknownFields;
        if (merged != GmsUnknownFieldSet.EMPTY) {
            target.unknownFields = merged;
        }
    }
}
