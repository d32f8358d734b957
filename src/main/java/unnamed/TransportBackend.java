package unnamed;

/** Stands in for firebase-datatransport's TransportBackend. */
public interface TransportBackend {
}
