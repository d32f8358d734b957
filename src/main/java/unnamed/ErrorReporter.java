/*
 * Writes the exception and its stack trace to the Android error log under the ErrorReporter tag.
 */
package unnamed;

import android.util.Log;

/** Logs an exception that is handled. */
public final class ErrorReporter {
    public static void logException(Throwable e) {
        Log.e("ErrorReporter", "error", e);
    }
}
