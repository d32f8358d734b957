/*
 * Holds a default message and the current message being built.
 */
package unnamed;

/** Stands in for datastore's shaded protobuf GeneratedMessageLite.Builder (the builder of its lite messages). */
public abstract class ProtoWrapperBase {
    public final androidx.datastore.preferences.protobuf.GeneratedMessageLite defaultInstance;
    public androidx.datastore.preferences.protobuf.GeneratedMessageLite message;

    /**
     * Both fields start as the same default instance, so an untouched builder's message is the
     * default one.
     */
    public ProtoWrapperBase(androidx.datastore.preferences.protobuf.GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.message = defaultInstance;
    }
}
