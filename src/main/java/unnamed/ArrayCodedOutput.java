package unnamed;

/** Stands in for the play-services-shaded protobuf CodedOutputStream over an array under its R8 name (a = writer, c = limit, d = position). */
public final class ArrayCodedOutput {
    public p61 a;
    public final byte[] buffer;
    public int c;
    public int d;

    private ArrayCodedOutput(byte[] buffer, int limit) {
        this.buffer = buffer;
        this.c = limit;
    }

    /** A stream writing into the first length bytes of buffer. */
    public static ArrayCodedOutput q(int length, byte[] buffer) {
        return new ArrayCodedOutput(buffer, length);
    }
}
