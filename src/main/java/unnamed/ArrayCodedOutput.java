/*
 * An output target over a byte array. Writes go into buffer from position up to limit, and writer
 * is attached separately.
 */
package unnamed;

/** Stands in for the play-services-shaded protobuf CodedOutputStream over an array. */
public final class ArrayCodedOutput {
    public GmsCodedOutputWriter writer;
    public final byte[] buffer;
    public int limit;
    public int position;

    private ArrayCodedOutput(byte[] buffer, int limit) {
        this.buffer = buffer;
        this.limit = limit;
    }

    /** A stream writing into the first length bytes of buffer. */
    public static ArrayCodedOutput forArray(int length, byte[] buffer) {
        // Note the argument order, length before buffer. limit becomes length and position starts
        // at 0.
        return new ArrayCodedOutput(buffer, length);
    }
}
