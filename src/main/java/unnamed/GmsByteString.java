/*
 * Wraps a byte array as a byte string whose size is the array length; the array is held, not
 * copied.
 */
package unnamed;

/** Stands in for the play-services-shaded protobuf ByteString. */
public class GmsByteString {
    public final byte[] bytes;

    public GmsByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.length;
    }
}
