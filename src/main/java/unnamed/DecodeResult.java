/*
 * A mutable result holder. The no-argument constructor leaves success false, name and key null and
 * offset 0 for the decoder to fill.
 */
package unnamed;

/** The outcome of decoding one article: the name, the offset in the file and the store key. */
public final class DecodeResult {
    public boolean success;
    public String name;
    public long offset;
    public String key;

    public DecodeResult() {
    }

    public DecodeResult(boolean success, String name, long offset, String key) {
        this.success = success;
        this.name = name;
        this.offset = offset;
        this.key = key;
    }
}
