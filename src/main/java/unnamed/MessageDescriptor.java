/*
 * Holds a message's flag bits and its default instance as plain fields that callers set directly.
 */
package unnamed;

/** Stands in for datastore's shaded protobuf MessageInfo (flags: 1 has extensions, 2 message set; and the default instance). */
public class MessageDescriptor {
    public int flags;
    public androidx.datastore.preferences.protobuf.MessageLite defaultInstance;
}
