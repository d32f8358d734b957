package unnamed;

/** Stands in for a play-services-measurement flag-values class held by DefaultEntrySupplier. */
public final class DefaultEntry {
}
