package unnamed;

/** Stands in for play-services-base's OnConnectionFailedListener. */
public interface ConnectFailedListener {
}
