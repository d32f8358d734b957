/*
 * Holds a kind and a delegate, plus FALLBACK, a factory that throws IllegalStateException for any
 * class instead of declining, so a FactoryChain stops at it rather than skipping it.
 */
package unnamed;

/** Stands in for datastore's shaded protobuf ManifestSchemaFactory (its factory chain; FALLBACK knows nothing). */
public final class FactoryRegistry {
    public static final MessageInfoFactory FALLBACK = messageClass -> {
        throw new IllegalStateException("This should never be called.");
    };

    public final int kind;
    public Object delegate;

    public FactoryRegistry(int kind) {
        this.kind = kind;
    }
}
