package unnamed;

/**
 * Stands in for the play-services-shaded protobuf GeneratedMessageLite under its R8 name
 * (zzb = unknown fields, p = isMutable, n = makeImmutable).
 */
public abstract class i02 extends GeneratedMessageLite implements GmsMessageLite {
    public v22 zzb = v22.f;
    public boolean mutable = true;

    public boolean p() {
        return mutable;
    }

    public void n() {
        mutable = false;
        zzb.e = false;
    }
}
