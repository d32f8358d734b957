/*
 * Reads up to byteCount bytes into sink, may throw EOFException, and can be closed.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;

/** Stands in for okio's Source. */
public interface OkioSource extends Closeable {
    long read(Buffer2 sink, long byteCount) throws EOFException;
}
