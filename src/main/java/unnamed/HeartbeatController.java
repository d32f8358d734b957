/*
 * Groups the storage supplier, consumers, executor, userAgentProvider and context of a heartbeat
 * controller as public fields that its creator sets.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

/** Stands in for firebase-common's DefaultHeartBeatController. */
public final class HeartbeatController {
    public StorageSupplier storage;
    public Set consumers;
    public Executor executor;
    public ConfigResult userAgentProvider;
    public Context context;
}
