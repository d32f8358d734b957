package unnamed;

/** Stands in for datastore's shaded protobuf MessageInfoFactory under its R8 name. */
public interface el0 {
    MessageDescriptor messageInfoFor(Class<?> messageClass);
}
