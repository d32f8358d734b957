/*
 * Builds one SharedInstance during class initialization, wraps it with ArticleCache.holderOf and
 * publishes the provider as INSTANCE; get returns the holder's value cast to SharedInstance.
 */
package unnamed;

import java.lang.invoke.VarHandle;

/**
 * Singleton provider of a shared instance.
 */
public final class ProviderSingleton implements InstanceProvider {
    public static final ProviderSingleton INSTANCE;
    public ValueHolder holder;

    static {
        ProviderSingleton provider = new ProviderSingleton();
        provider.holder = ArticleCache.holderOf(new SharedInstance());
        // The fence orders the holder write before INSTANCE is published.
        VarHandle.storeStoreFence();
        INSTANCE = provider;
    }

    @Override
    public final Object get() {
        return (SharedInstance) holder.value;
    }
}
