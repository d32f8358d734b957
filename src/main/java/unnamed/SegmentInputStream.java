/*
 * read drains current. When current runs out, openNext loads the next path from ArticleCache,
 * removes it from the cache and wraps its bytes. While current is null, read returns -1 at once,
 * so the first segment must be opened before reading.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import sic.nzb.app.DownloadService;

/**
 * Reads the stored segments named in paths one after the other, as one stream; each segment
 * leaves the store once it is opened.
 */
public final class SegmentInputStream extends InputStream {
    public InputStream current;
    public int index;
    public String[] paths;
    public DownloadService service;
    public int jobId;
    public long segmentSize;

    public void openNext() {
        index++;
        current = null;
        if (index < paths.length) {
            // A missing segment reads as zero bytes: its first read gives -1, and the stream moves
            // straight on to the next one.
            byte[] data = ArticleCache.load(paths[index]);
            // Removed as soon as it is loaded, so each stored segment can be read only once.
            ArticleCache.remove(paths[index]);
            current = new ByteArrayInputStream(data != null ? data : new byte[0]);
        }
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        // Masking to 0..255 keeps a 0xFF byte from being mistaken for the end-of-stream -1.
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        while (current != null) {
            // A request for 0 bytes returns 0 as it is, without moving on.
            int read = current.read(buffer, offset, length);
            if (read != -1) {
                return read;
            }
            // Loops instead of returning -1, so empty segments are skipped until one yields bytes
            // or the paths run out.
            openNext();
        }
        return -1;
    }
}
