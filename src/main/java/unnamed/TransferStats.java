/*
 * Plain holder of five byte counters, all starting at zero.
 */
package unnamed;

public final class TransferStats {
  public long bytesFailed;
  public long bytesDownloaded;
  public long bytesSkipped;
  public long bytesQueued;
  public long bytesUploaded;
}
