/*
 * Handler bound to whatever Looper the caller passes; it adds no message handling of its own.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Stands in for play-services-basement's zzi handler on the main looper. */
public final class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper) {
        super(looper);
    }
}
