package unnamed;

/** Stands in for firebase-sessions' DataCollectionStatus. */
public final class DataCollectionStatus {
}
