/*
 * Byte queue over a circular list of segments: writes append at the tail, reads consume from head,
 * and size is always the unread byte count. Segments emptied by reading are unlinked and passed to
 * SegmentRecycler, and new ones come from SegmentPool. The multi-byte operations are built from
 * single readByte and writeByte calls, so list and size stay in step byte by byte.
 */
package unnamed;

import java.io.EOFException;
import java.nio.ByteBuffer;

/**
 * Stands in for okio's Buffer: bytes held in a circular list of segments (head is the first,
 * size the byte count). Only the operations the okio code of this package calls.
 */
public class Buffer2 {
    public Segment head;
    public long size;

    /** A segment at the tail with room for minimumCapacity bytes. */
    public Segment writableSegment(int minimumCapacity) {
        // An empty buffer gets one segment linked to itself, a circle of one.
        if (head == null) {
            Segment segment = SegmentPool.take();
            segment.next = segment;
            segment.prev = segment;
            head = segment;
            return segment;
        }
        // head.prev is the tail because the list is circular. A new segment is pushed after it
        // when the tail lacks minimumCapacity free bytes below Segment.SIZE.
        Segment tail = head.prev;
        if (tail.limit + minimumCapacity > Segment.SIZE || !(tail instanceof Segment)) {
            return (Segment) tail.push(SegmentPool.take());
        }
        return (Segment) tail;
    }

    public boolean exhausted() {
        return size == 0;
    }

    public byte getByte(long index) {
        Segment segment = head;
        // Subtracts each segment's readable length until the index falls inside one. For example,
        // with 3 and 5 bytes buffered, index 4 lands at offset 1 of the second segment. The index
        // must be below size.
        while (index >= segment.limit - segment.pos) {
            index -= segment.limit - segment.pos;
            segment = segment.next;
        }
        return segment.data[(int) (segment.pos + index)];
    }

    public byte readByte() {
        if (size == 0) {
            Graph.throwUnchecked(new EOFException());
        }
        Segment segment = head;
        byte value = segment.data[segment.pos++];
        size--;
        // A fully read segment leaves the list at once, so while size is positive head always has
        // unread bytes.
        if (segment.pos == segment.limit) {
            head = segment.pop();
            SegmentRecycler.recycle(segment);
        }
        return value;
    }

    public int readInt() {
        if (size < 4) {
            Graph.throwUnchecked(new EOFException());
        }
        // Big-endian: the bytes 00 00 01 02 give 258. Masking with 0xff stops negative bytes from
        // sign-extending, and left-to-right evaluation keeps the byte order.
        return (readByte() & 0xff) << 24 | (readByte() & 0xff) << 16 | (readByte() & 0xff) << 8 | (readByte() & 0xff);
    }

    public byte[] readByteArray(long byteCount) {
        // The size check comes before any read, so a short buffer loses no bytes when it fails.
        if (size < byteCount) {
            Graph.throwUnchecked(new EOFException());
        }
        byte[] bytes = new byte[(int) byteCount];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = readByte();
        }
        return bytes;
    }

    public ByteText readByteText(long byteCount) {
        return new ByteText(readByteArray(byteCount));
    }

    public void skip(long byteCount) {
        if (size < byteCount) {
            Graph.throwUnchecked(new EOFException());
        }
        for (long i = 0; i < byteCount; i++) {
            readByte();
        }
    }

    public void writeByte(int value) {
        Segment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) value;
        size++;
    }

    public void write(ByteText text) {
        byte[] bytes = text.bytes();
        for (byte value : bytes) {
            writeByte(value);
        }
    }

    /** Moves byteCount bytes from source to this buffer. */
    public void writeFrom(Buffer2 source, long byteCount) {
        // Copies one byte at a time, so source must hold at least byteCount bytes.
        for (long i = 0; i < byteCount; i++) {
            writeByte(source.readByte());
        }
    }

    /** Moves up to byteCount bytes to sink; returns the count, or -1 when this buffer is empty. */
    public long read(Buffer2 sink, long byteCount) {
        if (size == 0) {
            return -1;
        }
        // Moves the smaller of the request and what is buffered. For example, asking for 100 with
        // 40 buffered moves 40 and returns 40.
        long count = Math.min(byteCount, size);
        sink.writeFrom(this, count);
        return count;
    }

    public int read(ByteBuffer sink) {
        if (size == 0) {
            return -1;
        }
        // Bounded by the sink's free space, so a full ByteBuffer gets 0. -1 is kept for an empty
        // buffer.
        int count = (int) Math.min(sink.remaining(), size);
        for (int i = 0; i < count; i++) {
            sink.put(readByte());
        }
        return count;
    }

    public boolean startsWith(ByteText prefix) {
        // A prefix longer than the buffer cannot match, and an empty prefix always matches.
        // Nothing is consumed.
        if (size < prefix.size()) {
            return false;
        }
        for (int i = 0; i < prefix.size(); i++) {
            if (getByte(i) != prefix.byteAt(i)) {
                return false;
            }
        }
        return true;
    }

    /** Index of the first byte that is in targets, or -1. */
    public long indexOfElement(ByteText targets) {
        // Checks each buffered byte in order against every target without consuming it, so the
        // cost grows as size times the number of targets.
        for (long i = 0; i < size; i++) {
            byte value = getByte(i);
            for (int j = 0; j < targets.size(); j++) {
                if (targets.byteAt(j) == value) {
                    return i;
                }
            }
        }
        return -1;
    }
}
