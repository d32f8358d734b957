package unnamed;

/** Stands in for the play-services-shaded protobuf SchemaUtil. */
public final class ProtoSchemaUtil {
    public static void mergeUnknownFields(a32 schema, Object destination, Object source) {
        i02 target = (i02) destination;
        GmsUnknownFieldSet merged = ((i02) source).zzb;
        if (merged != GmsUnknownFieldSet.EMPTY) {
            target.zzb = merged;
        }
    }
}
