/*
 * Holds an app's persistence key and returns it as it was set.
 */
package unnamed;

/** Stands in for firebase-common's FirebaseApp: its persistence key. */
public class AppInfo {
    public String key;

    public String getKey() {
        return key;
    }
}
