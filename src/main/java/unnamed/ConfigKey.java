/*
 * Multi-purpose key object whose behaviour is chosen only by an int code fixed at construction.
 * The shared KEY_n constants give each code one instance. get() maps the code to one flag value: a
 * Long, a narrowed int, a String or a Boolean. create() builds a cancellable executor from an
 * executor resolved out of a ScopeBuilder. A static helper lists running processes that share this
 * app's uid, and parseResponse turns a finished task into a Bundle or an IOException.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.collections.CollectionsKt;

public class ConfigKey implements Link, ValueSupplier, InstanceFactory, ValueProvider, kotlin.coroutines.CoroutineContext.Key {
    /**
     * Shared instances, one per code. There is no KEY_5, and codes not handled by a switch fall to
     * its default branch. For example, KEY_29 and KEY_1 both read the default Boolean flag in
     * get().
     */
    public static final ConfigKey KEY_1 = new ConfigKey(1);
    public static final ConfigKey KEY_2 = new ConfigKey(2);
    public static final ConfigKey KEY_3 = new ConfigKey(3);
    public static final ConfigKey KEY_4 = new ConfigKey(4);
    public static final ConfigKey KEY_6 = new ConfigKey(6);
    public static final ConfigKey KEY_7 = new ConfigKey(7);
    public static final ConfigKey KEY_8 = new ConfigKey(8);
    public static final ConfigKey KEY_9 = new ConfigKey(9);
    public static final ConfigKey KEY_10 = new ConfigKey(10);
    public static final ConfigKey KEY_11 = new ConfigKey(11);
    public static final ConfigKey KEY_12 = new ConfigKey(12);
    public static final ConfigKey KEY_13 = new ConfigKey(13);
    public static final ConfigKey KEY_14 = new ConfigKey(14);
    public static final ConfigKey KEY_15 = new ConfigKey(15);
    public static final ConfigKey KEY_16 = new ConfigKey(16);
    public static final ConfigKey KEY_17 = new ConfigKey(17);
    public static final ConfigKey KEY_18 = new ConfigKey(18);
    public static final ConfigKey KEY_19 = new ConfigKey(19);
    public static final ConfigKey KEY_20 = new ConfigKey(20);
    public static final ConfigKey KEY_21 = new ConfigKey(21);
    public static final ConfigKey KEY_22 = new ConfigKey(22);
    public static final ConfigKey KEY_23 = new ConfigKey(23);
    public static final ConfigKey KEY_24 = new ConfigKey(24);
    public static final ConfigKey KEY_25 = new ConfigKey(25);
    public static final ConfigKey KEY_26 = new ConfigKey(26);
    public static final ConfigKey KEY_27 = new ConfigKey(27);
    public static final ConfigKey KEY_28 = new ConfigKey(28);
    public static final ConfigKey KEY_29 = new ConfigKey(29);
    /**
     * Fixed at construction; it alone selects the branch in get and create.
     */
    public final int code;

    public ConfigKey(int code) {
        this.code = code;
    }

    /**
     * Keeps only processes whose uid equals the app's own uid, then maps each to a built process
     * record with name, pid, importance and whether it is this process. A missing ActivityManager
     * or a null process list yields an empty list. A process with a null name reports an error and
     * makes the method return null rather than a partial list.
     */
    public static ArrayList findAppProcesses(Context context) {
        // Calling getClass() here makes a null context fail at once with a NullPointerException.
        context.getClass();
        int uid = context.getApplicationInfo().uid;
        String ownProcessName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        // The list is copied into a mutable list before filtering, and null is replaced with an
        // empty list, so the loop below never sees null.
        List processes = CollectionsKt.toMutableList((Iterable) (runningAppProcesses == null ? CollectionsKt.emptyList() : runningAppProcesses));
        ArrayList sameUid = new ArrayList();
        Iterator processIterator = processes.iterator();
        while (processIterator.hasNext()) {
            Object next = processIterator.next();
            if (((ActivityManager.RunningAppProcessInfo) next).uid == uid) {
                sameUid.add(next);
            }
        }
        // The capacity is the uid-filtered count, because each kept process adds exactly one
        // record.
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(sameUid, 10));
        Iterator sameUidIterator = sameUid.iterator();
        while (sameUidIterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) sameUidIterator.next();
            NntpServerRegistry builder = new NntpServerRegistry(0);
            String processName = runningAppProcessInfo.processName;
            if (processName == null) {
                InternalErrors.reportNull("Null processName");
                return null;
            }
            builder.stringRef = processName;
            builder.limits = runningAppProcessInfo.pid;
            builder.inner = runningAppProcessInfo.importance;
            // True only for the entry whose name matches this app's own process name from
            // ApplicationInfo.
            builder.semaphores = ByteTextUtil.areEqual(runningAppProcessInfo.processName, ownProcessName);
            result.add(builder.buildProcessInfo());
        }
        return result;
    }

    /**
     * Each case first calls the matching holder supplier and then reads its flag. Codes 11, 12,
     * 14, 15 and 16 narrow a Long flag to int by keeping its low 32 bits; for example, 4294967297
     * (2^32 + 1) becomes 1.
     */
    @Override
    public Object get() {
        switch (this.code) {
            case 7:
                {
                    List all = FlagList.ALL;
                    SharedFlagsHolder.SUPPLIER.get();
                    return (Long) SharedFlags.key7.read();
                }
            case 8:
                {
                    List all = FlagList.ALL;
                    SharedFlagsHolder.SUPPLIER.get();
                    return (Long) SharedFlags.key8.read();
                }
            case 9:
                {
                    List all = FlagList.ALL;
                    SharedFlagsHolder.SUPPLIER.get();
                    return (Long) SharedFlags.key9.read();
                }
            case 10:
                {
                    List all = FlagList.ALL;
                    SharedFlagsHolder.SUPPLIER.get();
                    return (Long) SharedFlags.key10.read();
                }
            case 11:
                {
                    List all = FlagList.ALL;
                    SharedFlagsHolder.SUPPLIER.get();
                    return (int) ((Long) SharedFlags.key11.read()).longValue();
                }
            case 12:
                {
                    List all = FlagList.ALL;
                    SharedFlagsHolder.SUPPLIER.get();
                    return (int) ((Long) SharedFlags.key12.read()).longValue();
                }
            case 13:
                {
                    List all = FlagList.ALL;
                    Key13FlagsHolder.SUPPLIER.get();
                    return (Long) Key13Flags.flag.read();
                }
            case 14:
                {
                    List all = FlagList.ALL;
                    SharedFlagsHolder.SUPPLIER.get();
                    return (int) ((Long) SharedFlags.key14.read()).longValue();
                }
            case 15:
                {
                    List all = FlagList.ALL;
                    SharedFlagsHolder.SUPPLIER.get();
                    return (int) ((Long) SharedFlags.key15.read()).longValue();
                }
            case 16:
                {
                    List all = FlagList.ALL;
                    SharedFlagsHolder.SUPPLIER.get();
                    return (int) ((Long) SharedFlags.key16.read()).longValue();
                }
            case 17:
                {
                    List all = FlagList.ALL;
                    SharedFlagsHolder.SUPPLIER.get();
                    return (String) SharedFlags.key17.read();
                }
            case 18:
                {
                    List all = FlagList.ALL;
                    SharedFlagsHolder.SUPPLIER.get();
                    return (String) SharedFlags.key18.read();
                }
            case 19:
                {
                    List all = FlagList.ALL;
                    Key19FlagsHolder.SUPPLIER.get();
                    return (Boolean) Key19Flags.flag.read();
                }
            case 20:
                {
                    List all = FlagList.ALL;
                    Key20FlagsHolder.SUPPLIER.get();
                    return (Boolean) Key20Flags.flag.read();
                }
            case 21:
                {
                    List all = FlagList.ALL;
                    Key21FlagsHolder.SUPPLIER.get();
                    return (Boolean) Key21Flags.flag.read();
                }
            case 22:
                {
                    List all = FlagList.ALL;
                    Key22FlagsHolder.SUPPLIER.get();
                    return (Boolean) Key22Flags.flag.read();
                }
            case 23:
                {
                    List all = FlagList.ALL;
                    Key23FlagsHolder.SUPPLIER.get();
                    return (Boolean) Key23Flags.flag.read();
                }
            case 24:
                {
                    List all = FlagList.ALL;
                    Key24FlagsHolder.SUPPLIER.get();
                    return (Boolean) Key24Flags.flag.read();
                }
            case 25:
                {
                    List all = FlagList.ALL;
                    Key25FlagsHolder.SUPPLIER.get();
                    return (Boolean) Key25Flags.flag.read();
                }
            case 26:
                {
                    List all = FlagList.ALL;
                    Key26FlagsHolder.SUPPLIER.get();
                    return (Boolean) Key26Flags.flag.read();
                }
            case 27:
                {
                    List all = FlagList.ALL;
                    SharedFlagsHolder.SUPPLIER.get();
                    return (String) SharedFlags.key27.read();
                }
            case 28:
                {
                    List all = FlagList.ALL;
                    Key28FlagsHolder.SUPPLIER.get();
                    return (Boolean) Key28Flags.flag.read();
                }
            // Covers every code without its own case: 1 to 4, 6 and 29.
            default:
                {
                    DefaultFlagsHolder.SUPPLIER.get();
                    return (Boolean) DefaultFlags.flag.read();
                }
        }
    }

    /**
     * Only code 2 resolves the executor qualified by Key2ExecutorQualifier; every other code
     * resolves the one qualified by DefaultExecutorQualifier. Either way, the resolved executor is
     * wrapped by ClientHelper.newCancellableExecutor.
     */
    @Override
    public Object create(ScopeBuilder scopeBuilder) {
        switch (this.code) {
            case 2:
                Object executor = scopeBuilder.resolve(new QualifiedKey(Key2ExecutorQualifier.class, Executor.class));
                // getClass() makes a null from resolve fail here with a NullPointerException.
                executor.getClass();
                return ClientHelper.newCancellableExecutor((Executor) executor);
            default:
                Object defaultExecutor = scopeBuilder.resolve(new QualifiedKey(DefaultExecutorQualifier.class, Executor.class));
                defaultExecutor.getClass();
                return ClientHelper.newCancellableExecutor((Executor) defaultExecutor);
        }
    }

    /**
     * On success the task's result is cast to Bundle. On failure the error is logged only when the
     * "Rpc" tag allows DEBUG, then it is rethrown as the cause of an IOException with message
     * SERVICE_NOT_AVAILABLE.
     */
    @Override
    public Object parseResponse(TaskResult task) throws IOException {
        if (task.succeeded()) {
            return (Bundle) task.result();
        }
        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            Log.d("Rpc", "Error making request: " + task.error());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.error());
    }
}
