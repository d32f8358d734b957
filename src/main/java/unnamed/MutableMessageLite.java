/*
 * Tracks whether a message may still change; makeImmutable freezes the message and its
 * unknown-field set in one call.
 */
package unnamed;

/**
 * Stands in for the play-services-shaded protobuf GeneratedMessageLite (its unknown fields and
 * whether it may still change).
 */
public abstract class MutableMessageLite extends GeneratedMessageLite implements GmsMessageLite {
    public GmsUnknownFieldSet unknownFields = GmsUnknownFieldSet.EMPTY;
    public boolean mutable = true;

    public boolean isMutable() {
        return mutable;
    }

    public void makeImmutable() {
        mutable = false;
        // Unless unknownFields was replaced, this freezes the shared EMPTY set for every message
        // still using it.
        unknownFields.mutable = false;
    }
}
