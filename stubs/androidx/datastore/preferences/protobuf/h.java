// Stand-in for a class of the protobuf copy R8 shaded into androidx.datastore (datastore-preferences);
// the R8 name (one letter) does not exist in the published artifact. Only what MessageInfoRegistry uses.
// h = MessageSetSchema: a = default instance, b = unknown-field schema, c = extension support.
package androidx.datastore.preferences.protobuf;

public final class h implements unnamed.DatastoreProtoSchema {
    public a a;
    public j b;
    public Object c;
}
