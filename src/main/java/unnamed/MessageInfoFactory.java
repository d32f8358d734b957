/*
 * Maps a message class to its descriptor of flags and default instance.
 */
package unnamed;

/** Stands in for datastore's shaded protobuf MessageInfoFactory. */
public interface MessageInfoFactory {
    MessageDescriptor messageInfoFor(Class<?> messageClass);
}
