package unnamed;

/** Stands in for the play-services-shaded protobuf SchemaUtil under its R8 name (b = mergeUnknownFields). */
public final class m22 {
    public static void b(GmsUnknownFieldSchema schema, Object destination, Object source) {
        i02 target = (i02) destination;
        v22 merged = ((i02) source).zzb;
        if (merged != v22.f) {
            target.zzb = merged;
        }
    }
}
