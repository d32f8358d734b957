package unnamed;

/** Stands in for firebase-sessions' DataCollectionStatus under its R8 name. */
public final class DataCollectionStatus {
}
