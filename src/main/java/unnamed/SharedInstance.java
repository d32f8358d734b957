package unnamed;

/** Stands in for a play-services-measurement flag-values class held by ProviderSingleton. */
public final class SharedInstance {
}
