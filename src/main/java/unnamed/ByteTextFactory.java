/*
 * Encodes a string as UTF-8 into a new ByteText. For example, "é" becomes two bytes.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** Stands in for okio's ByteString.Companion (encodeUtf8). */
public abstract class ByteTextFactory {
    public static ByteText encode(String text) {
        return new ByteText(text.getBytes(StandardCharsets.UTF_8));
    }
}
