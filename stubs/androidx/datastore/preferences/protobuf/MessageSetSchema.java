// Stand-in for a class of the protobuf copy shaded into androidx.datastore (datastore-preferences),
// under its name there. datastore is not on the class path, and most of these classes are
// package-private in it, out of reach of their callers in unnamed. Only what MessageInfoRegistry uses.
package androidx.datastore.preferences.protobuf;

/**
 * Fields only, unlike protobuf's, which reads and writes message sets.
 */
public final class MessageSetSchema implements unnamed.DatastoreProtoSchema {
    public MessageLite defaultInstance;
    public UnknownFieldSchema unknownFieldSchema;
    public Object extensionSchema;
}
