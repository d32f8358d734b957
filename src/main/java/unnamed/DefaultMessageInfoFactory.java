/*
 * A shared factory that finds no message info for any class. messageInfoFor always throws
 * UnsupportedOperationException naming the requested class.
 */
package unnamed;

/** Stands in for datastore's shaded protobuf GeneratedMessageInfoFactory. */
public final class DefaultMessageInfoFactory implements MessageInfoFactory {
    public static final DefaultMessageInfoFactory INSTANCE = new DefaultMessageInfoFactory();

    @Override
    public MessageDescriptor messageInfoFor(Class<?> messageClass) {
        throw new UnsupportedOperationException("No message info for " + messageClass.getName());
    }
}
