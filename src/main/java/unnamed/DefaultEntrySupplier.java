/*
 * Singleton supplier whose get returns the DefaultEntry kept in a ValueHolder that the static
 * initializer builds once.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class DefaultEntrySupplier implements ValueSupplier {
    public static final DefaultEntrySupplier INSTANCE;
    public ValueHolder provider;

    static {
        DefaultEntrySupplier defaultEntrySupplier = new DefaultEntrySupplier();
        defaultEntrySupplier.provider = ArticleCache.holderOf(new DefaultEntry());
        // The fence orders the provider write before INSTANCE is published.
        VarHandle.storeStoreFence();
        INSTANCE = defaultEntrySupplier;
    }

    @Override
    public final Object get() {
        return (DefaultEntry) this.provider.value;
    }
}
