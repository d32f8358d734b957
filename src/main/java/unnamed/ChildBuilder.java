/*
 * Lazily copies a shared default message. The message field starts out as the default instance
 * itself, and ensureMutable replaces it once with dynamicMethod(1)'s result, then sets copied so
 * later calls keep that copy.
 */
package unnamed;

/**
 * Stands in for protobuf-lite's GeneratedMessageLite.Builder: holds the message it builds and
 * copies a shared default instance before the first change.
 */
public abstract class ChildBuilder {
    public final GeneratedMessageLite defaultInstance;
    public Object message;
    public boolean copied;

    public ChildBuilder(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.message = defaultInstance;
    }

    /**
     * Call this before any change to message; until it runs, message is the same object as
     * defaultInstance, which every builder shares.
     */
    public final void ensureMutable() {
        if (!copied) {
            message = (GeneratedMessageLite) defaultInstance.dynamicMethod(1);
            copied = true;
        }
    }
}
