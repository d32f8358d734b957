// Stand-in for a class of the protobuf copy shaded into androidx.datastore (datastore-preferences),
// under its name there. datastore is not on the class path, and most of these classes are
// package-private in it, out of reach of their callers in unnamed. Only what MessageInfoRegistry uses.
// GENERATED_MESSAGE_CLASS is the full runtime's GeneratedMessageV3 class (absent here).
package androidx.datastore.preferences.protobuf;

public final class SchemaUtil {
    public static final Class GENERATED_MESSAGE_CLASS = null;
    public static final UnknownFieldSchema PROTO2_UNKNOWN_FIELD_SET_SCHEMA = new UnknownFieldSchema();
    public static final UnknownFieldSchema PROTO3_UNKNOWN_FIELD_SET_SCHEMA = new UnknownFieldSchema();
    /**
     * An empty object here; the library's lite schema merges and writes unknown fields.
     */
    public static final UnknownFieldSetLiteSchema UNKNOWN_FIELD_SET_LITE_SCHEMA = new UnknownFieldSetLiteSchema();
}
