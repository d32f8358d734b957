/*
 * Creates a Handler on the looper whose messages are asynchronous, so synchronization barriers do
 * not hold them back.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Stands in for kotlinx-coroutines-android's asHandler(async = true) helper. */
public final class HandlerFactory {
    public static Handler createHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
