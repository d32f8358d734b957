package unnamed;

/** Stands in for play-services-base's GoogleApiClient.ConnectionCallbacks. */
public interface ConnectionCallback {
}
