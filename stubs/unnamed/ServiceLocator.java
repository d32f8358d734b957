// Stand-in for com.google.firebase.FirebaseApp, under the
// name the app uses: getInstance().get(type) hands out the components; here only the
// crash-report component (ConfigHolder2, FirebaseCrashlytics) exists.
package unnamed;

public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();
    private final ConfigHolder2 crashlytics = new ConfigHolder2();

    private ServiceLocator() {
        crashlytics.config = new AppConfig();
    }

    /**
     * Needs no initializeApp call, unlike FirebaseApp.getInstance, which throws
     * IllegalStateException before it.
     */
    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public Object get(Class type) {
        return type == ConfigHolder2.class ? crashlytics : null;
    }
}
