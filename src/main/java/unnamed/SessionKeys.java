/*
 * Builds two key strings from the current process name once, at class load, so each process gets
 * its own pair.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public abstract class SessionKeys {
    static {
        String processName = android.os.Process.myProcessName();
        byte[] procBytes = processName.getBytes(StandardCharsets.UTF_8);
        // Flags 10 combine URL_SAFE and NO_WRAP, giving a one-line token with no + or /
        // characters.
        String token = Base64.encodeToString(procBytes, 10);

        dataKey = StringConcat.concatThree("firebase_session_", token, "_data");
        settingsKey = StringConcat.concatThree("firebase_session_", token, "_settings");
    }
    public static final String dataKey;
    public static final String settingsKey;
}
