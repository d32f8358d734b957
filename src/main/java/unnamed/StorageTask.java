/*
 * Lambda that does one of two jobs on a StorageHolder, chosen by mode. Mode 0 gets a path from the
 * producer and returns a created path only if it is absolute; otherwise it throws. Any other mode
 * removes the holder's resolved path string from the shared activePaths set while holding the
 * class-wide lock.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StorageTask extends Lambda<Object> implements Function0<Object>
{
    public StorageTask(StorageHolder holder, int mode) { super(0);
        this.mode = mode;
        storage = holder;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            default: {
                Object lock = StorageHolder.lock;
                StorageHolder holder = storage;
                synchronized (lock) {
                    // Synchronizing on the shared lock serializes this removal with any other
                    // block that holds StorageHolder.lock.
                    StorageHolder.activePaths.remove(((FileRef)holder.resolvedPath.getValue()).bytes.asString());
                    return Unit.INSTANCE;
                }
            }
            case 0: {
                PathProducer pathProducer = storage.pathProducer;
                FileRef fileRef = (FileRef)pathProducer.produce();
                // rootLength returns -1 for a path without a root, and such a path is rejected
                // below; any other result counts as absolute.
                if (FilePaths.rootLength(fileRef) != -1) {
                    return PathFactory.create(fileRef.bytes.asString(), true);
                }
                String message = "OkioStorage requires absolute paths, but did not get an absolute path from producePath = " + pathProducer + ", instead got " + fileRef;
                throw new IllegalStateException(message);
            }
        }
    }

    public final int mode;
    public final StorageHolder storage;
}
