package unnamed;

// created by dl for ArticleCache.holderOf (DefaultEntrySupplier, ProviderSingleton)
/** Holds one value given up front. */
public final class ValueHolder {
    public Object value;
}
