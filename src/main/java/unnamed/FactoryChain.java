package unnamed;

/** Stands in for datastore's shaded protobuf CompositeMessageInfoFactory: the first factory that knows the class answers. */
public final class FactoryChain implements el0 {
    public el0[] factories;

    @Override
    public MessageDescriptor messageInfoFor(Class<?> messageClass) {
        for (el0 factory : factories) {
            try {
                return factory.messageInfoFor(messageClass);
            } catch (UnsupportedOperationException e) {
                // try the next factory
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: " + messageClass.getName());
    }
}
