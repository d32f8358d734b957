package unnamed;

/** Stands in for play-services-base's ConnectionCallbacks/OnConnectionFailedListener as ClientHelper passes them on. */
public interface ConnectionListener {
}
