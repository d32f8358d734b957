/*
 * A byte source that reads up to byteCount bytes into a buffer.
 */
package unnamed;

import java.io.Closeable;

/** Stands in for okio's Source. */
public interface Source extends Closeable {
    long read(Buffer2 sink, long byteCount);
}
