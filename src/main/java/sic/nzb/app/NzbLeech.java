/*
 * Application subclass that, at process start, registers an activity lifecycle tracker and builds
 * the component whose premiumCheck the main activity reads. It also holds process-wide mutable
 * fields.
 */
package sic.nzb.app;

import android.app.Application;

import unnamed.ConfigValues;
import unnamed.ExecutionTask;
import unnamed.LifecycleTracker;
import unnamed.PremiumCheck;
import unnamed.RecordIndex;
import unnamed.ResourceNames;

public class NzbLeech extends Application {

    public ExecutionTask component;
    public RecordIndex[] loadedRecords = null;
    /**
     * Stays 0 until the first FragmentTabsPager.onCreate stores its own hashCode.
     */
    public int ownerHash = 0;
    public String downloadDirectory = null;
    public volatile int mode = 2;
    public String downloadLabel = "";

    @Override
    public void onCreate() {
        super.onCreate();
        int[] values = ConfigValues.values;

        LifecycleTracker callbacks = new LifecycleTracker();
        registerActivityLifecycleCallbacks(callbacks);

        ExecutionTask component = new ExecutionTask();
        String[] resources = ResourceNames.names;
        // lazily create the shared premium check instance
        if (PremiumCheck.instance == null) {
            synchronized (PremiumCheck.class) {
                if (PremiumCheck.instance == null) {
                    PremiumCheck.instance = new PremiumCheck(this, resources);
                }
            }
        }
        component.premiumCheck = PremiumCheck.instance;

        this.component = component;
    }
}
