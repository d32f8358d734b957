/*
 * Holds the buffers of one uudecode pass. readLine pulls characters from the article reader in
 * chunks, turns them into bytes one to one and splits them into lines inside a buffer the caller
 * supplies. decodeQuad, decodeTriple and decodePair turn 4, 3 or 2 encoded characters into 3, 2 or
 * 1 bytes in output, and put flushes output into the growable ByteBuffer outBuf whenever it is
 * full. output, outBuf and service must be set before use, and flushOutput must be called at the
 * end to move the last bytes.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;

import org.apache.commons.net.io.DotTerminatedMessageReader;

/**
 * The state of one uudecode: the peeked input, then the reader, line by line; decoded bytes
 * gather in output and are flushed to outBuf.
 */
public final class UuDecodeState {
    /**
     * Index of the last byte read from input; it is -1 after a refill so the pre-increment reads
     * index 0.
     */
    public int readPos;
    /**
     * Count of valid bytes in input, which may be fewer than the array's length.
     */
    public int inputLength;
    public float throttleLimit;
    public byte[] output;
    public int outLen;
    public Object reader;
    public Object input;
    public Object outBuf;
    public Object name;
    public Object service;

    /** The next line without its line break; null at the end of the article. */
    public String readLine(DotTerminatedMessageReader articleReader, byte[] buffer) throws IOException {
        int length = 0;
        while (true) {
            byte[] in = (byte[]) input;
            // Refill when there is no chunk yet or readPos has reached inputLength - 1, meaning
            // the last valid byte is used up.
            if (in == null || readPos + 1 >= inputLength) {
                char[] chars = new char[buffer.length];
                int count = articleReader.read(chars, 0, chars.length);
                if (count == -1) {
                    input = null;
                    // At end of input a last line without a newline is still returned; only an
                    // empty remainder gives null.
                    return length == 0 ? null : new String(buffer, 0, length, StandardCharsets.ISO_8859_1);
                }
                ((sic.nzb.app.DownloadService) service).updateSpeed(count);
                in = StandardCharsets.ISO_8859_1.encode(CharBuffer.wrap(chars, 0, count)).array();
                input = in;
                // count is also the byte count because ISO-8859-1 gives one byte per char, while
                // the array from encode may be longer.
                inputLength = count;
                readPos = -1;
            }
            byte b = in[++readPos];
            if (b == '\n') {
                // A '\r' right before '\n' is dropped, so bytes 'M', '\r', '\n' give the line "M".
                if (length > 0 && buffer[length - 1] == '\r') {
                    length--;
                }
                return new String(buffer, 0, length, StandardCharsets.ISO_8859_1);
            }
            // Bytes past buffer's length are dropped, so an over-long line comes back cut to
            // buffer.length.
            if (length < buffer.length) {
                buffer[length++] = b;
            }
        }
    }

    /** The file name of a "begin mode name" line. */
    public static String parseBegin(String line) {
        // A limit of three parts keeps spaces inside the name: "begin 644 my file.bin" gives "my
        // file.bin"; fewer than three parts gives null.
        String[] parts = line.split(" ", 3);
        return parts.length == 3 ? parts[2].trim() : null;
    }

    public static void throttle() {
        try {
            Thread.sleep(10L);
        } catch (InterruptedException e) {
            Log.e(UuDecodeState.class.getName(), "Interrupted", e);
            // sleep clears the interrupt flag, so it is set again to let the caller still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
    }

    private static int value(char c) {
        // Each character holds 6 bits offset from space; the mask makes '`' (96) read as 0, e.g.
        // '!' gives 1.
        return (c - ' ') & 63;
    }

    private void put(int b) {
        // Flushes only when output is full, so output must have room for at least one byte.
        if (outLen == output.length) {
            flushOutput();
        }
        output[outLen++] = (byte) b;
    }

    public void decodeQuad(String chars) {
        int a = value(chars.charAt(0)), b = value(chars.charAt(1)), c = value(chars.charAt(2)), d = value(chars.charAt(3));
        // Four 6-bit values give three bytes: "!!!!" has a=b=c=d=1 and yields 0x04, 0x10, 0x41;
        // this first byte needs no mask because it is at most 252 | 3 = 255.
        put(a << 2 | b >> 4);
        put((b << 4 | c >> 2) & 0xff);
        put((c << 6 | d) & 0xff);
    }

    public void decodeTriple(String chars) {
        int a = value(chars.charAt(0)), b = value(chars.charAt(1)), c = value(chars.charAt(2));
        put(a << 2 | b >> 4);
        put((b << 4 | c >> 2) & 0xff);
    }

    public void decodePair(String chars) {
        int a = value(chars.charAt(0)), b = value(chars.charAt(1));
        put(a << 2 | b >> 4);
    }

    /** Moves the decoded bytes to outBuf, growing it when they do not fit. */
    public void flushOutput() {
        ByteBuffer buffer = (ByteBuffer) outBuf;
        // When outLen bytes don't fit, the new capacity is the larger of double the old one and
        // exactly what is needed: capacity 8, position 6, outLen 5 gives max(16, 11) = 16.
        if (buffer.remaining() < outLen) {
            ByteBuffer grown = ByteBuffer.allocate(Math.max(buffer.capacity() * 2, buffer.position() + outLen));
            // flip limits the old buffer to what was written so far, so only those bytes are
            // copied.
            buffer.flip();
            grown.put(buffer);
            buffer = grown;
            // outBuf now points at the grown buffer, so any reference to the old one held
            // elsewhere won't see new data.
            outBuf = grown;
        }
        buffer.put(output, 0, outLen);
        // outLen goes back to 0 so put reuses output from the start.
        outLen = 0;
    }
}
