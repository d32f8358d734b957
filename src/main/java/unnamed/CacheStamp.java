/*
 * Stores a four-field cache marker and saves it as a fixed 24-byte binary record: two ints, then
 * two longs. Fields are written and read in that order through DataOutputStream and
 * DataInputStream, so write and read round-trip. Equality and hashing cover all four fields, so a
 * stamp read from disk can be compared with a freshly built one.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class CacheStamp {
    public final int version;
    public final int flags;
    public final long timestampMillis;
    public final long sizeBytes;

    public CacheStamp(int version, int flags, long timestampMillis, long sizeBytes) {
        this.version = version;
        this.flags = flags;
        this.timestampMillis = timestampMillis;
        this.sizeBytes = sizeBytes;
    }

    /**
     * Reads version, flags, timestamp and size in that order. A file shorter than 24 bytes makes
     * readInt or readLong throw EOFException, and the stream is closed in either case.
     */
    public static CacheStamp read(File file) throws IOException {
        DataInputStream input = new DataInputStream(new FileInputStream(file));
        try {
            return new CacheStamp(input.readInt(), input.readInt(), input.readLong(), input.readLong());
        } finally {
            input.close();
        }
    }

    public final void write(File output) throws IOException {
        // Deletes any existing file first; the output stream then creates the file again.
        output.delete();
        DataOutputStream out = new DataOutputStream(new FileOutputStream(output));
        try {
            out.writeInt(version);
            out.writeInt(flags);
            out.writeLong(timestampMillis);
            out.writeLong(sizeBytes);
        } finally {
            out.close();
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof CacheStamp)) return false;
        CacheStamp stamp = (CacheStamp) other;
        return flags == stamp.flags
            && timestampMillis == stamp.timestampMillis
            && version == stamp.version
            && sizeBytes == stamp.sizeBytes;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(flags, timestampMillis, version, sizeBytes);
    }
}
