package unnamed;

/** Stands in for play-services-base's GoogleApiClient.OnConnectionFailedListener. */
public interface FailureCallback {
}
