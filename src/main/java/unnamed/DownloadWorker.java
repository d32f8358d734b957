/*
 * A worker thread that takes SegmentJobs from the shared DownloadQueue.pending queue and writes
 * them to disk. A job with offset -1 joins every stored .yenc segment of a file, in sorted order,
 * through a SegmentInputStream into one output file given a unique name. Any other job maps a
 * single stored segment into a .tmp file at its offset, and renames the file to its target once
 * the job is marked complete. The shutdown and idle flags are read and written under lock.
 * usedNames remembers the full paths this worker has already handed out.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.invoke.VarHandle;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;

import sic.nzb.app.DownloadService;

public final class DownloadWorker extends Thread {

    public DownloadService service;
    public boolean shutdown;
    public Object lock;
    public boolean idle;
    public ArrayList usedNames;

    /**
     * When complete is false the .tmp file is left in place, so later segments can still be
     * written into it.
     */
    public static void renameTempFile(String targetPath, boolean complete, File file) {
        if (complete) {
            File target = new File(targetPath);
            Log.i(DownloadWorker.class.getName(), "rename start " + file.getName());
            file.renameTo(target);
            Log.i(DownloadWorker.class.getName(), "rename end time " + file.getName());
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The trailing separator stops a sibling from
     * passing as a child: with base "/dl/", the path "/dl2/x" does not match.
     */
    private static boolean isWithin(File directory, File file) throws IOException {
        String base = directory.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Only names this worker has already handed out trigger renaming. A name not yet in usedNames
     * is returned unchanged even if a file with that name already exists on disk.
     */
    public final String uniqueName(String directory, String name) {
        if (usedNames.contains(directory + File.separator + name)) {
            int dot = name.lastIndexOf(".");
            String extension;
            String baseName;
            // A dot at index 0, as in ".nfo", counts as having no extension, so the suffix goes at
            // the end of the name.
            if (dot > 0) {
                extension = name.substring(dot);
                baseName = name.substring(0, dot);
            } else {
                extension = "";
                baseName = name;
            }
            String suffix;
            // Doubles the suffix until no file with that name exists
            for (suffix = "2"; new File(directory, baseName + suffix + extension).exists(); suffix = suffix.concat(suffix)) {
            }
            // For example, if "a.mkv" is already used and "a2.mkv" exists, the suffix grows from
            // "2" to "22" and the result is "a22.mkv".
            String candidate = baseName + suffix + extension;
            usedNames.add(directory + File.separator + candidate);
            return candidate;
        }
        usedNames.add(directory + File.separator + name);
        return name;
    }

    @Override
    public final void run() {
        DownloadQueue.getInstance();
        while (true) {
            synchronized (this.lock) {
                // A stop that came after the last job was taken ends the worker once it is written
                if (this.shutdown) {
                    return;
                }
                // idle is true only while the worker may be blocked in take below, and it is set
                // under the same lock that guards shutdown.
                this.idle = true;
            }
            SegmentJob job;
            try {
                // take blocks until a job is available. An interrupt while waiting leaves job null
                // and restores the thread's interrupt flag.
                job = (SegmentJob) DownloadQueue.pending.take();
            } catch (InterruptedException e) {
                Log.i(DownloadQueue.class.getName(), "interrupted");
                Thread.currentThread().interrupt();
                job = null;
            }
            synchronized (this.lock) {
                this.idle = false;
                if (this.shutdown && job == null) {
                    Log.i(DownloadWorker.class.getName(), "shutting down");
                    return;
                }
                // A job taken just before the stop is still written; the stop's interrupt is
                // cleared so that it cannot close the file channel.
                if (this.shutdown) {
                    Thread.interrupted();
                }
            }
            File directory = new File(job.directory);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // An offset of -1 marks a join job; any other offset is a byte position inside the
            // .tmp file.
            if (job.offset == -1) {
                ArrayList segmentNames = new ArrayList();
                ArrayList segments = job.file.segments;
                for (int i = 0; i < segments.size(); i++) {
                    NzbSegment nzbSegment = (NzbSegment) segments.get(i);
                    // Each name is the subject's hashCode, an underscore and the segment number,
                    // for example "12345_7.yenc".
                    segmentNames.add(job.file.subject.hashCode() + "_" + nzbSegment.number + ".yenc");
                }
                try {
                    // Sorted with OrderComparator(4) before the stream opens, so the segments are
                    // read back in that order.
                    Collections.sort(segmentNames, new OrderComparator(4));
                    String[] paths = (String[]) segmentNames.toArray(new String[0]);
                    NzbFile nzbFile = job.file;
                    SegmentInputStream input = new SegmentInputStream();
                    input.current = null;
                    input.index = -1;
                    input.paths = paths;
                    input.service = this.service;
                    input.jobId = job.jobId;
                    // Integer division, so a 1000-byte file split into 3 segments gives 333.
                    input.segmentSize = nzbFile.size / paths.length;
                    input.openNext();
                    // Fence so the stream's fields are published before reads begin.
                    VarHandle.storeStoreFence();
                    try {
                        String outputDirectory = job.directory;
                        String fileName = nzbFile.fileName;
                        if (fileName == null) {
                            // A file without a name is written under a random number with a ".txt"
                            // extension.
                            fileName = Math.random() + ".txt";
                        }
                        String outputName = uniqueName(outputDirectory, fileName);
                        File outputFile = new File(outputDirectory, outputName);
                        // Rejects names that lead outside the directory, such as "../x", before
                        // anything is written.
                        if (!isWithin(new File(outputDirectory), outputFile)) {
                            throw new IOException("Invalid file name " + fileName);
                        }
                        long total = 0L;
                        try (OutputStream stream = new FileOutputStream(outputFile)) {
                            byte[] buffer = new byte[8192];
                            while (true) {
                                int read = input.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                stream.write(buffer, 0, read);
                                total += read;
                            }
                        }
                        // An empty result is deleted rather than left behind as a 0-byte file.
                        if (total == 0L) {
                            Log.w(DownloadWorker.class.getName(), "removing 0 byte file ");
                            outputFile.delete();
                        }
                    } catch (Throwable th) {
                        try {
                            input.close();
                        } catch (Throwable suppressed) {
                            th.addSuppressed(suppressed);
                        }
                        throw th;
                    }
                    input.close();
                } catch (IOException e) {
                    // Any IOException in the join is logged and the job is dropped, and the loop
                    // goes on to the next job.
                    Log.e("", "Error in decode" + e.getMessage());
                }
            } else {
                String targetPath = job.directory + File.separator + job.file.fileName;
                String segmentKey = job.segmentKey;
                long offset = job.offset;
                boolean complete = job.complete;
                File tempFile = new File(targetPath + ".tmp");
                try {
                    // Both the target and its .tmp file must lie inside the job directory.
                    // Otherwise the stored segment is discarded and the worker moves to the next
                    // job.
                    if (!isWithin(new File(job.directory), new File(targetPath))
                            || !isWithin(new File(job.directory), tempFile)) {
                        Log.e(DownloadWorker.class.getName(), "Invalid file name " + job.file.fileName);
                        SegmentStore.remove(segmentKey);
                        continue;
                    }
                } catch (IOException e) {
                    Log.e(DownloadWorker.class.getName(), "Cannot resolve file " + tempFile.getName(), e);
                    SegmentStore.remove(segmentKey);
                    continue;
                }
                if (!tempFile.exists()) {
                    try {
                        tempFile.createNewFile();
                    } catch (IOException e) {
                        Log.e(DownloadWorker.class.getName(), "Cannot create file " + tempFile.getName(), e);
                        SegmentStore.remove(segmentKey);
                        continue;
                    }
                }
                byte[] data = SegmentStore.load(segmentKey);
                // A missing segment still lets a complete job rename its .tmp file, so the file is
                // finished without this part.
                if (data == null) {
                    renameTempFile(targetPath, complete, tempFile);
                    Log.e(DownloadWorker.class.getName(), "Segment not found");
                    continue;
                }
                try {
                    FileChannel channel = new RandomAccessFile(tempFile, "rw").getChannel();
                    try {
                        // A READ_WRITE mapping that reaches past the end of the file extends it,
                        // so segments can arrive in any order. For example, offset 500 with 100
                        // bytes fills bytes 500 to 599.
                        channel.map(FileChannel.MapMode.READ_WRITE, offset, data.length).put(data);
                        // The stored segment is removed only after its bytes have been placed in
                        // the mapping.
                        SegmentStore.remove(segmentKey);
                    } catch (Throwable th) {
                        if (channel != null) {
                            try {
                                channel.close();
                            } catch (Throwable suppressed) {
                                th.addSuppressed(suppressed);
                            }
                        }
                        throw th;
                    }
                    channel.close();
                } catch (IOException e) {
                    Log.e(DownloadWorker.class.getName(), "Error", e);
                    SegmentStore.remove(segmentKey);
                    continue;
                }
                renameTempFile(targetPath, complete, tempFile);
            }
        }
    }
}
