// Stand-in for a class of the protobuf copy R8 shaded into androidx.datastore (datastore-preferences);
// the R8 name (one letter) does not exist in the published artifact. Only what MessageInfoRegistry uses.
// j = UnknownFieldSchema.
package androidx.datastore.preferences.protobuf;

public class j {
}
