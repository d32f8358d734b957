/*
 * Wraps an OkioSource with an in-memory Buffer2 that is refilled from upstream in reads of up to
 * 8192 bytes, and serves reads, skips and fixed-width decodes from that buffer. require pulls data
 * until enough bytes are buffered or the upstream ends. The little-endian readers call require
 * first, then decode the bytes big-endian from the head segment and reverse their byte order. Once
 * close sets closed, exhausted, read(Buffer2), require and skip report "closed" through
 * InternalErrors.fail.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public final class BufferedSource implements OkioSource, ReadableByteChannel {
    public OkioSource source;
    public boolean closed;
    public Buffer2 buffer;

    /**
     * Returns true only when the buffer is empty and one more upstream read hits end of stream; if
     * that read succeeds, the fetched bytes stay buffered for later calls.
     */
    public final boolean exhausted() throws EOFException {
        Buffer2 buf = this.buffer;
        if (!this.closed) {
            return buf.exhausted() && this.source.read(buf, 8192L) == -1L;
        } else {
            InternalErrors.fail("closed");
            return false;
        }
    }

    /**
     * Moves at most byteCount bytes and refills only when the buffer is empty, so it can return
     * fewer bytes than asked even when upstream has more. For example, with 3 bytes buffered and
     * byteCount 10 it moves 3. It returns -1 only at end of stream with nothing buffered.
     */
    @Override
    public final long read(Buffer2 sink, long byteCount) throws EOFException {
        Buffer2 buf = this.buffer;
        // getClass() forces a NullPointerException on a null sink before any state changes.
        sink.getClass();
        if (byteCount >= 0) {
            if (!this.closed) {
                OkioSource src = this.source;
                if (buf.size == 0) {
                    long read = src.read(buf, 8192L);
                    if (read == -1) {
                        return -1;
                    }
                }
                return buf.read(sink, Math.min(byteCount, buf.size));
            } else {
                InternalErrors.fail("closed");
                return 0;
            }
        } else {
            InternalErrors.failWithValue(byteCount, "byteCount < 0: ");
            return 0;
        }
    }

    // Reads a little-endian int.
    public final int readIntLe() {
        require(4);
        int value = this.buffer.readInt();
        // readInt decodes big-endian, so this reverses the four bytes: a value read as 0x01020304
        // is returned as 0x04030201.
        return (value & 0xff) << 24 | ((~0xffffff & value) >>> 24 | (0xff0000 & value) >>> 8 | (0xff00 & value) << 8);
    }

    @Override
    public final void close() throws IOException {
        // The guard makes close idempotent, so the upstream is closed only once.
        if (!this.closed) {
            this.closed = true;
            this.source.close();
            Buffer2 buf = this.buffer;
            long size = buf.size;
            // Skipping the whole size releases the buffered segments, so nothing stays readable.
            buf.skip(size);
        }
    }

    // Reads a little-endian long.
    public final long readLongLe() {
        try {
            require(8);
            Buffer2 buf = this.buffer;
            if (buf.size < 8L) {
                throw new EOFException();
            }
            Segment head = buf.head;
            int pos = head.pos;
            int lim = head.limit;
            long value;
            // When the 8 bytes straddle segments, it falls back to two big-endian readInt calls,
            // high word first. Masking with 0xffffffffL stops the low int's sign from filling the
            // high bits.
            if (lim - pos < 8L) {
                value = (buf.readInt() & 0xffffffffL) << 32 | 0xffffffffL & buf.readInt();
            } else {
                // Fast path: all 8 bytes lie in the head segment, so they are assembled directly
                // and the segment's position is advanced by hand.
                byte[] data = head.data;
                long high = (data[pos] & 0xffL) << 56 | (data[pos + 1] & 0xffL) << 48 | (data[pos + 2] & 0xffL) << 40
                        | (data[pos + 3] & 0xffL) << 32 | (data[pos + 4] & 0xffL) << 24 | (data[pos + 5] & 0xffL) << 16
                        | (data[pos + 6] & 0xffL) << 8;
                int newPos = pos + 8;
                value = high | data[pos + 7] & 0xffL;
                buf.size -= 8L;
                // A head segment consumed exactly to its limit is unlinked and handed to
                // SegmentRecycler; otherwise only its pos moves.
                if (newPos == lim) {
                    buf.head = head.pop();
                    SegmentRecycler.recycle(head);
                } else {
                    head.pos = newPos;
                }
            }
            // Reverses the byte order, so 0x0102030405060708 becomes 0x0807060504030201.
            return (value & 0xffL) << 56 | ((~0xffffffffffffffL & value) >>> 56 | (0xff000000000000L & value) >>> 40
                    | (0xff0000000000L & value) >>> 24 | (0xff00000000L & value) >>> 8 | (0xff000000L & value) << 8
                    | (0xff0000L & value) << 24 | (0xff00L & value) << 40);
        } catch (Throwable thrown) {
            // rethrow lets the EOFException from require escape although this method declares no
            // checked exception.
            throw rethrow(thrown);
        }
    }

    // Reads a little-endian short.
    public final short readShortLe() throws EOFException {
        require(2);
        Buffer2 buf = this.buffer;
        if (buf.size >= 2) {
            Segment head = buf.head;
            head.getClass();
            int pos = head.pos;
            int lim = head.limit;
            int val;
            // With fewer than 2 bytes in the head segment, two single bytes are read, high byte
            // first.
            if (lim - pos < 2) {
                int b = ((buf.readByte() & 255) << 8) | (buf.readByte() & 255);
                val = (short) b;
            } else {
                byte[] data = head.data;
                int b = (data[pos] & 255) << 8;
                int newPos = pos + 2;
                b |= data[pos + 1] & 255;
                buf.size -= 2;

                if (newPos == lim) {
                    buf.head = head.pop();
                    SegmentRecycler.recycle(head);
                } else {
                    head.pos = newPos;
                }
                val = (short) b;
            }
            int b = val & 0xffff;
            // Swaps the two bytes, so 0x1234 becomes 0x3412; the cast to short restores the sign.
            return (short) (((b & 255) << 8) | ((b & 0xff00) >>> 8));
        }
        throw new EOFException();
    }

    /**
     * Buffers exactly byteCount bytes through require, then decodes them as UTF-8. byteCount must
     * fit in an int; otherwise failWithValue runs and the result is null if that call returns.
     */
    public final String readString(long byteCount) throws EOFException {
        require(byteCount);
        Buffer2 buf = this.buffer;
        Charset charset = kotlin.text.Charsets.UTF_8;
        String result;
        if (byteCount >= 0L && byteCount <= 2147483647L) {
            if (buf.size < byteCount) {
                throw new EOFException();
            }
            if (byteCount == 0L) {
                result = "";
            } else {
                Segment head = buf.head;
                int pos = head.pos;
                // A string that spans segments is copied out through readByteArray; one inside the
                // head segment is decoded in place, and the consumed bytes are then dropped from
                // the segment.
                if (pos + byteCount > head.limit) {
                    result = new String(buf.readByteArray(byteCount), charset);
                } else {
                    int count = (int) byteCount;
                    result = new String(head.data, pos, count, charset);
                    int newPos = head.pos += count;
                    buf.size -= byteCount;
                    if (newPos == head.limit) {
                        buf.head = head.pop();
                        SegmentRecycler.recycle(head);
                    }
                }
            }
        } else {
            InternalErrors.failWithValue(byteCount, "byteCount: ");
            result = null;
        }
        return result;
    }

    /**
     * Loops over 8192-byte upstream reads until at least byteCount bytes are buffered, and throws
     * EOFException if the upstream ends first. For example, byteCount 10000 with an empty buffer
     * needs at least two reads.
     */
    public final void require(long byteCount) {
        try {
            if (byteCount >= 0) {
                if (!this.closed) {
                    while (true) {
                        Buffer2 buf = this.buffer;
                        if (buf.size >= byteCount) {
                            return;
                        }
                        OkioSource src = this.source;
                        long read = src.read(buf, 8192L);
                        if (read == -1) {
                            throw new EOFException();
                        }
                    }
                } else {
                    InternalErrors.fail("closed");
                }
            } else {
                InternalErrors.failWithValue(byteCount, "byteCount < 0: ");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Bytes skipped before end of stream stay discarded; EOFException is thrown only when some of
     * byteCount could not be skipped.
     */
    public final void skip(long byteCount) throws EOFException {
        Buffer2 buf = this.buffer;
        if (!this.closed) {
            while (byteCount > 0) {
                if (buf.size == 0) {
                    OkioSource src = this.source;
                    long read = src.read(buf, 8192L);
                    if (read == -1) {
                        break;
                    }
                }
                long min = Math.min(byteCount, buf.size);
                buf.skip(min);
                byteCount -= min;
            }
            if (byteCount > 0L) {
                throw new EOFException();
            }
        } else {
            InternalErrors.fail("closed");
        }
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    /**
     * Unlike read(Buffer2), this does not check closed. It refills once from upstream only when
     * the buffer is empty.
     */
    @Override
    public final int read(ByteBuffer sink) throws EOFException {
        sink.getClass();
        Buffer2 buf = this.buffer;
        if (buf.size != 0) {
            return buf.read(sink);
        }
        OkioSource src = this.source;
        long read = src.read(buf, 8192L);
        if (read == -1) {
            return -1;
        }
        return buf.read(sink);
    }

    @Override
    public final String toString() {
        return "buffer(" + this.source + ")";
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
