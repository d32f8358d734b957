package unnamed;

// created by fm for MultiRoleHandler (firebase-common's FirebaseApp: its persistence key)
public class AppInfo {
    public String key;

    public String getKey() {
        return key;
    }
}
