package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StorageTask extends TaskBase2 implements Function0
{
    public StorageTask(StorageHolder sd, int mode) { super(0);
        this.mode = mode;
        storage = sd;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            default: {
                Object lock = StorageHolder.lock;
                StorageHolder sd = storage;
                synchronized (lock) {
                    StorageHolder.activePaths.remove(((FileRef)sd.resolvedPath.getValue()).bytes.asString());
                    return Unit.INSTANCE;
                }
            }
            case 0: {
                PathProducer pathProducer = storage.pathProducer;
                FileRef fileRef = (FileRef)pathProducer.produce();
                if (FilePaths.rootLength(fileRef) != -1) {
                    return PathFactory.create(fileRef.bytes.asString(), true);
                }
                String string2 = "OkioStorage requires absolute paths, but did not get an absolute path from producePath = " + pathProducer + ", instead got " + fileRef;
                throw new IllegalStateException(string2.toString());
            }
        }
    }

    public final int mode;
    public final StorageHolder storage;
}
