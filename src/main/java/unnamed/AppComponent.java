/*
 * Root holding the measurement parts the others share: context, preferences, process info,
 * settings and tracker.
 */
package unnamed;

import android.content.Context;

/** Stands in for play-services-measurement's zzio (the measurement component root). */
public class AppComponent {
    public Context context;
    public Preferences2 prefs;
    public ProcessInfoCache processInfoCache;
    /**
     * Only settings is created up front. The other parts stay null until they are assigned.
     */
    public ExperimentFlags settings = new ExperimentFlags();
    public EventTracker tracker;

    public static void ensureInitialized(Object component) {
        // Reading a part before it is set fails with "Component not created" instead of handing
        // out null.
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public EventTracker getTracker() {
        ensureInitialized(tracker);
        return tracker;
    }
}
