// Stand-in for a class of the protobuf copy shaded into androidx.datastore (datastore-preferences),
// under its name there. datastore is not on the class path, and most of these classes are
// package-private in it, out of reach of their callers in unnamed. Only what MessageInfoRegistry uses.
package androidx.datastore.preferences.protobuf;

public final class MessageSchema implements unnamed.DatastoreProtoSchema {
    public final unnamed.MessageDescriptor descriptor;

    private MessageSchema(unnamed.MessageDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public static MessageSchema newSchema(unnamed.MessageDescriptor descriptor, unnamed.InstanceFactory instanceFactory, unnamed.ListSchema listSchema,
            UnknownFieldSchema unknownFieldSchema, unnamed.ExtensionSupport extensionSupport, unnamed.MapSchemas mapSchema) {
        // Keeps only the descriptor; the library's newSchema builds field handling from every
        // argument.
        return new MessageSchema(descriptor);
    }
}
