/*
 * Warning logs for billing, and conversion of a billing result intent into a response code and a
 * message.
 */
package unnamed;

import android.util.Log;

/** Stands in for Play Billing's zzb logger. */
public final class AppLogger {
    public static void logWarning(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /** The billing response of a result intent ("RESPONSE_CODE" / "DEBUG_MESSAGE" extras; 6 = ERROR when absent). */
    public static PayloadSource parseResult(android.content.Intent intent, String tag) {
        // A missing intent, or an intent without extras, gives code 6 with a generic message
        // instead of failing.
        if (intent == null) {
            Log.w(tag, "Got null intent!");
            return new PayloadSource(6, "An internal error occurred.");
        }
        android.os.Bundle extras = intent.getExtras();
        if (extras == null) {
            Log.w(tag, "Unexpected null bundle received!");
            return new PayloadSource(6, "An internal error occurred.");
        }
        Object code = extras.get("RESPONSE_CODE");
        String message = extras.getString("DEBUG_MESSAGE");
        // A missing or non-integer code becomes 6, and a missing message becomes empty. For
        // example, RESPONSE_CODE 0 with no DEBUG_MESSAGE gives (0, "").
        return new PayloadSource(code instanceof Integer ? (Integer) code : 6, message == null ? "" : message);
    }
}
