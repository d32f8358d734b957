// Stand-in for a class of the protobuf copy R8 shaded into androidx.datastore (datastore-preferences);
// the R8 name (one letter) does not exist in the published artifact. Only what MessageInfoRegistry uses.
// i = SchemaUtil: a = the GeneratedMessageV3 class (absent here), b/c = full-runtime unknown-field
// schemas, d = the lite one.
package androidx.datastore.preferences.protobuf;

public final class i {
    public static final Class a = null;
    public static final j b = new j();
    public static final j c = new j();
    public static final l d = new l();
}
