/*
 * Asks each factory in array order and returns the first answer it gets.
 */
package unnamed;

/** Stands in for datastore's shaded protobuf CompositeMessageInfoFactory: the first factory that knows the class answers. */
public final class FactoryChain implements MessageInfoFactory {
    public MessageInfoFactory[] factories;

    @Override
    public MessageDescriptor messageInfoFor(Class<?> messageClass) {
        for (MessageInfoFactory factory : factories) {
            // Only UnsupportedOperationException moves the search on to the next factory; any
            // other exception from a factory propagates out of the loop.
            try {
                return factory.messageInfoFor(messageClass);
            } catch (UnsupportedOperationException e) {
                // try the next factory
            }
        }
        // Reached when the array is empty or when every factory declined.
        throw new UnsupportedOperationException("No factory is available for message type: " + messageClass.getName());
    }
}
