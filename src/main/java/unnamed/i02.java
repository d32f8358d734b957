package unnamed;

/**
 * Stands in for the play-services-shaded protobuf GeneratedMessageLite under its R8 name
 * (zzb = unknown fields, p = isMutable, n = makeImmutable).
 */
public abstract class i02 extends GeneratedMessageLite implements dy1 {
    public GmsUnknownFieldSet zzb = GmsUnknownFieldSet.EMPTY;
    public boolean mutable = true;

    public boolean p() {
        return mutable;
    }

    public void n() {
        mutable = false;
        zzb.mutable = false;
    }
}
