/*
 * Writes a message to the Android log at error level under the tag ErrorLog.
 */
package unnamed;

import android.util.Log;

public final class ErrorLog {
    public static void logError(String message) {
        Log.e("ErrorLog", message);
    }
}
