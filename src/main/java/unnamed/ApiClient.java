package unnamed;

/** Stands in for play-services-base's Api.Client. */
public interface ApiClient {
}
