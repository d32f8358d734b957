/*
 * Checks a byte range for well-formed UTF-8 by fully decoding it.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

/** Stands in for protobuf-lite's Utf8.Processor: tells whether bytes are well-formed UTF-8. */
public final class Utf8Validator {
    public static boolean isValid(byte[] bytes, int start, int end) {
        try {
            // A new decoder reports bad input by throwing, so a lone 0xC3 byte gives false; end is
            // exclusive, since end - start is the length.
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes, start, end - start));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }
}
