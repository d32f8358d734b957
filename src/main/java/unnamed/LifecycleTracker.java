/*
 * Keeps a static reference to the activity that last resumed and clears it on that activity's
 * pause, ignoring every other callback. Being static, the field is shared by all instances and
 * holds null until the first resume.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks registered by the application; it keeps the resumed activity.
 */
public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static Activity current;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only the stored activity is cleared, so a pause that arrives after another activity has
        // resumed leaves the newer one in place.
        if (current == activity) {
            current = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
