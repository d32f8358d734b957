/*
 * Reads bytes from a shared file handle into a segmented buffer, starting at this source's own
 * position. Each pass seeks to the current offset and fills the free space of one writable segment
 * while holding the handle's monitor, and the position then advances by the total read. Closing
 * lowers the handle's open-stream count, and the file itself closes only when that count reaches
 * zero and the handle is already marked closed.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public final class FileHandleSource implements Source {
    public FileStream fileHandle;
    public long position;
    public boolean closed;

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            // Null check on sink, because getClass throws NullPointerException for null.
            sink.getClass();
            if (!this.closed) {
                FileStream handle = this.fileHandle;
                long start = this.position;
                if (byteCount >= 0L) {
                    long end = start + byteCount;
                    long offset = start;
                    long result;
                    while (true) {
                        if (offset < end) {
                            Segment segment = sink.writableSegment(1);
                            byte[] data = segment.data;
                            int limit = segment.limit;
                            // Each pass reads at most the free room in the current segment; e.g.
                            // with 100 bytes free and 300 still wanted, this pass reads 100.
                            int toRead = (int) Math.min(end - offset, Segment.SIZE - limit);
                            int bytesRead;
                            synchronized (handle) {
                                data.getClass();
                                handle.file.seek(offset);
                                bytesRead = 0;
                                while (bytesRead < toRead) {
                                    int read = handle.file.read(data, limit, toRead - bytesRead);
                                    if (read != -1) {
                                        bytesRead += read;
                                        continue;
                                    }
                                    // -1 marks end of file when nothing was read
                                    if (bytesRead == 0) {
                                        bytesRead = -1;
                                    }
                                    break;
                                }
                            }
                            if (bytesRead != -1) {
                                segment.limit += bytesRead;
                                long count = bytesRead;
                                offset += count;
                                sink.size += count;
                                continue;
                            }
                            // At end of file, an empty segment taken for this pass is unlinked and
                            // recycled.
                            if (segment.pos == segment.limit) {
                                sink.head = segment.pop();
                                SegmentPool.recycle(segment);
                            }
                            // -1 is returned only when this call read nothing at all; e.g.
                            // position 100, byteCount 10 and a 105-byte file read 5 bytes, get -1
                            // on the second pass, and return 5.
                            if (start == offset) {
                                result = -1L;
                                break;
                            }
                        }
                        result = offset - start;
                        break;
                    }
                    // On end of file the position stays put, so a later read retries from the same
                    // offset.
                    if (result != -1L) {
                        this.position += result;
                    }
                    return result;
                }
                Preconditions2.illegalArgument(byteCount, "byteCount < 0: ");
                return 0L;
            }
            Preconditions2.illegalState("closed");
            return 0L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() throws IOException {
        FileStream handle = this.fileHandle;
        // A second close of the same source returns early and does not lower the count again.
        if (this.closed) {
            return;
        }
        this.closed = true;
        ReentrantLock lock = handle.lock;
        lock.lock();
        try {
            if (--handle.openStreamCount != 0) {
                return;
            }
            if (!handle.closed) {
                return;
            }
        } finally {
            lock.unlock();
        }
        // Taking the handle's monitor waits for any read in progress before the file is closed.
        synchronized (handle) {
            handle.file.close();
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
