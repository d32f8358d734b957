/*
 * Holds an open RandomAccessFile together with a lock, a count of open streams and a closed flag,
 * all public so the sources sharing the file can coordinate through them.
 */
package unnamed;

import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

/** Stands in for okio's JvmFileHandle (a RandomAccessFile shared by its sources). */
public class FileStream {
    public final RandomAccessFile file;
    public final ReentrantLock lock = new ReentrantLock();
    public int openStreamCount;
    public boolean closed;

    public FileStream(RandomAccessFile file) {
        this.file = file;
    }
}
