package unnamed;

/** Its class object is the lock around the download statistics. */
public final class DownloadStats {
}
