package unnamed;

/**
 * Stands in for the play-services-shaded protobuf GeneratedMessageLite (its unknown fields and
 * whether it may still change).
 */
public abstract class MutableMessageLite extends GeneratedMessageLite implements dy1 {
    public v22 unknownFields = v22.f;
    public boolean mutable = true;

    public boolean isMutable() {
        return mutable;
    }

    public void makeImmutable() {
        mutable = false;
        unknownFields.e = false;
    }
}
