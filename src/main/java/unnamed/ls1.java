package unnamed;

/** Stands in for the play-services-shaded protobuf CodedOutputStream over an array under its R8 name (a = writer, c = limit, d = position). */
public final class ls1 {
    public GmsCodedOutputWriter a;
    public final byte[] buffer;
    public int c;
    public int d;

    private ls1(byte[] buffer, int limit) {
        this.buffer = buffer;
        this.c = limit;
    }

    /** A stream writing into the first length bytes of buffer. */
    public static ls1 q(int length, byte[] buffer) {
        return new ls1(buffer, length);
    }
}
