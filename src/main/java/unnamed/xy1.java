package unnamed;

/** Stands in for the play-services-shaded protobuf ByteString under its R8 name. */
public class xy1 {
    public final byte[] bytes;

    public xy1(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.length;
    }
}
