// Stand-in for a class of the protobuf copy R8 shaded into androidx.datastore (datastore-preferences);
// the R8 name (one letter) does not exist in the published artifact. Only what MessageInfoRegistry uses.
// g = MessageSchema; z = newSchema.
package androidx.datastore.preferences.protobuf;

public final class g implements unnamed.DatastoreProtoSchema {
    public final unnamed.MessageDescriptor descriptor;

    private g(unnamed.MessageDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public static g z(unnamed.MessageDescriptor descriptor, unnamed.InstanceFactory instanceFactory, unnamed.ListSchema listSchema,
            j unknownFieldSchema, unnamed.ExtensionSupport extensionSupport, unnamed.MapSchemas mapSchema) {
        return new g(descriptor);
    }
}
