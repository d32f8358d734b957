/*
 * Byte view over an array starting at offset zero. byteAt adds offset() to the index, so a
 * subclass that overrides offset reads a shifted window.
 */
package unnamed;

/** Stands in for protobuf-lite's ByteString.LiteralByteString: bytes read as one view. */
public class ByteStringView {
    public final byte[] bytes;

    public ByteStringView(byte[] bytes) {
        this.bytes = bytes;
    }

    public int offset() {
        return 0;
    }

    public int size() {
        return bytes.length;
    }

    public byte byteAt(int index) {
        return bytes[offset() + index];
    }
}
