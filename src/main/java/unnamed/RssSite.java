/*
 * Reads one numbered feed's settings from SharedPreferences on every call, so edits take effect at
 * the next poll.
 */
package unnamed;

import android.content.SharedPreferences;

/** An RSS feed the monitor polls: nzbMonitorRss{index}Url (on when set) and ...ScanInterval (minutes). */
public final class RssSite {
    public SharedPreferences prefs;
    public int index;
    public long lastScanTime;

    public boolean isEnabled() {
        return !getUrl().isEmpty();
    }

    public String getUrl() {
        return prefs.getString("nzbMonitorRss" + index + "Url", "");
    }

    public long getIntervalMillis() {
        // Stored as a string of minutes with a default of "60": 60 × 60000 = 3,600,000 ms. A
        // non-numeric value throws NumberFormatException.
        return Integer.parseInt(prefs.getString("nzbMonitorRss" + index + "ScanInterval", "60")) * 60000L;
    }
}
