/*
 * Encodes one value into a context and may throw IOException while writing.
 */
package unnamed;

import java.io.IOException;

/** Stands in for firebase-encoders' ObjectEncoder. */
public interface ObjectEncoder {
    void encode(Object value, Object context) throws IOException;
}
