/*
 * Carries the target file and folder, the stored segment's key, an offset, a completion flag and
 * the job id, all public and unchecked.
 */
package unnamed;

/** A decoded segment for the decode worker to write into its file. */
public final class SegmentJob {
    public NzbFile file;
    public String directory;
    public String segmentKey;
    public long offset;
    public boolean complete;
    public int jobId;
}
