/*
 * Carries one segment fetch from DownloadCallback.nextRequest to the downloader; group is null
 * when the file lists no groups.
 */
package unnamed;

/** One segment to fetch: the file row id, the segment, its group and its store key. */
public final class DownloadRequest {
    public int id;
    public NzbSegment segment;
    public String group;
    public String storeKey;
}
