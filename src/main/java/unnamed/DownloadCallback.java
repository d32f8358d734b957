/*
 * Serves segment requests across an NZB's files under the object's lock, moving index and
 * segmentIndex forward so each segment is handed out once. It counts results back per file.
 * Results that need writing become SegmentJobs on the shared DownloadQueue.pending queue, and the
 * service is told about each result and about each file's completion.
 */
package unnamed;

import java.util.HashMap;

import sic.nzb.app.DownloadService;

/**
 * Hands out the segments of an NZB's files in order (nextRequest) and takes back each decoded
 * one (onResult): it reports the file's state to the tab and queues the segment for the decode
 * worker, which writes it into the file.
 */
public final class DownloadCallback {
    public final DownloadService service;
    public final NzbFile[] files;
    /**
     * Position of the file being served; it starts at the constructor's index, so any files before
     * that index are skipped.
     */
    public int index;
    /**
     * Next segment to hand out from files[index]; it is reset to 0 whenever serving moves on to
     * the next file.
     */
    public int segmentIndex;
    public final String directory;
    public HashMap buckets;
    public Bucket currentBucket;
    public boolean cancelled;

    public DownloadCallback(DownloadService service, RecordIndex record, String directory, int index) {
        this.service = service;
        // The record's items are copied into an array once, so later changes to record.items are
        // not seen here.
        this.files = (NzbFile[]) record.items.toArray(new NzbFile[0]);
        this.directory = directory;
        this.index = index;
        this.buckets = record.buckets;
    }

    /** The next segment to fetch; null when every segment has been handed out. */
    public synchronized DownloadRequest nextRequest() {
        // Files with no segments fall through and are skipped. For example, files with 2 and 1
        // segments yield (0, seg0), (0, seg1), (1, seg0) and then null.
        while (index < files.length) {
            NzbFile file = files[index];
            if (segmentIndex < file.segments.size()) {
                NzbSegment segment = (NzbSegment) file.segments.get(segmentIndex++);
                DownloadRequest request = new DownloadRequest();
                request.id = index;
                request.segment = segment;
                request.group = file.groups.isEmpty() ? null : ((NzbGroup) file.groups.get(0)).name;
                // The key joins the subject's hash and the segment number; a subject hashing to 42
                // with segment 7 gives "42_7.yenc".
                request.storeKey = file.subject.hashCode() + "_" + segment.number + ".yenc";
                return request;
            }
            // On the last file index is not advanced, so every later call also returns null and
            // index stays inside the array.
            if (index == files.length - 1) {
                return null;
            }
            index++;
            segmentIndex = 0;
        }
        return null;
    }

    /** Takes the result of one segment of file id. */
    public synchronized void onResult(int id, DecodeResult result) {
        // id is the file index that nextRequest gave out as request.id, so it must be in range of
        // files.
        NzbFile file = files[id];
        file.completedCount++;
        // complete becomes true when the count reaches the segment total; a duplicate result would
        // push the count past the total, and it would never match again.
        boolean complete = file.completedCount == file.segments.size();
        // Every result, failed or not, posts update 5 for the file's row.
        service.postUpdate(5, id, 0L, null, false);
        if (!result.success) {
            file.failedCount++;
        }
        // uudecoded segments (offset -1) are joined in one job once the file is complete
        if (!result.success || result.offset != -1 || complete) {
            SegmentJob job = new SegmentJob();
            job.file = file;
            job.directory = directory;
            // A failed segment may have no key, so the job falls back to the subject hash followed
            // by "_missing".
            job.segmentKey = result.key != null ? result.key : file.subject.hashCode() + "_missing";
            // Failed segments carry offset 0 instead of the offset from the decode result.
            job.offset = result.success ? result.offset : 0L;
            job.complete = complete;
            job.jobId = id;
            // The queue is static and shared, so the decode worker sees the jobs of every
            // callback.
            DownloadQueue.pending.add(job);
        }
        if (complete) {
            // Posts 9 when any segment of the file failed, and 10 otherwise.
            service.postUpdate(file.failedCount > 0 ? 9 : 10, id, 0L, null, false);
        }
    }

    /** The recovery blocks of the current par2 set. */
    public int totalAvailableBlocks() {
        // Returns 0 when there is no current bucket.
        int blocks = 0;
        if (currentBucket != null) {
            for (Object par : currentBucket.parFiles) {
                blocks += ((ParFile) par).blocks;
            }
        }
        return blocks;
    }
}
