package unnamed;

/** Stands in for datastore's shaded protobuf GeneratedMessageLite.Builder (the builder of its lite messages). */
public abstract class ProtoWrapperBase {
    public final androidx.datastore.preferences.protobuf.e defaultInstance;
    public androidx.datastore.preferences.protobuf.e message;

    public ProtoWrapperBase(androidx.datastore.preferences.protobuf.e defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.message = defaultInstance;
    }
}
