package unnamed;

/** Stands in for play-services-base's ConnectionCallbacks. */
public interface ConnectCallbacks {
}
