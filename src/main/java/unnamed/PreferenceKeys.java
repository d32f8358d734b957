/*
 * Resets a sampled-message record in shared preferences.
 */
package unnamed;

/** Stands in for play-services-measurement's sampled-message preference keys (zzhh). */
public class PreferenceKeys {
    public Object messageKey;
    public Object countKey;
    public Object flagKey;
    public Object preferences;

    public void initialize() {
        // preferences must hold a Preferences2 and the keys must be Strings, or the casts throw.
        Preferences2 store = (Preferences2) preferences;
        // Stamps flagKey with the current time and drops the count and message entries in one
        // edit; apply writes asynchronously.
        store.sharedPrefs().edit().putLong((String) flagKey, System.currentTimeMillis()).remove((String) countKey).remove((String) messageKey).apply();
    }
}
