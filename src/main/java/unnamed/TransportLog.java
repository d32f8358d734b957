/*
 * Logging helpers that prefix each tag with "TRuntime." and write only when that full tag is
 * loggable at the level used.
 */
package unnamed;

import android.util.Log;

/** Stands in for firebase-datatransport's Logging: tags get the "TRuntime." prefix. */
public final class TransportLog {
    public static void error(String tag, String message, Throwable e) {
        String fullTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(fullTag, Log.ERROR)) {
            Log.e(fullTag, message, e);
        }
    }

    public static void debug(String tag, String format, Object arg) {
        String fullTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            // The message is formatted only after the check passes, so disabled debug logging
            // costs no formatting.
            Log.d(fullTag, String.format(format, arg));
        }
    }
}
