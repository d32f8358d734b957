package unnamed;

import java.io.Closeable;
import java.io.EOFException;

/** Stands in for okio's Source under its R8 name (b = read). */
public interface n51 extends Closeable {
    long b(Buffer2 sink, long byteCount) throws EOFException;
}
