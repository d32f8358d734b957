/*
 * Wraps a byte array as given, without copying, and reports its length as the size.
 */
package unnamed;

/** Stands in for the Play Billing-shaded protobuf ByteString (length-delimited field bytes). */
public class ByteSequence {
    public final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.length;
    }
}
