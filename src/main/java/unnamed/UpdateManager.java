/*
 * Gathers what the update check needs, all fixed at construction: the context, its preferences
 * from NzbSetup, and an UpdateClient made from the same context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The update check's state: the app's preferences (interval, last check) and the update source. */
public final class UpdateManager {
    public final Context context;
    public final SharedPreferences prefs;
    public final UpdateClient client;

    public UpdateManager(Context context) {
        this.context = context;
        this.prefs = NzbSetup.getPrefs(context);
        this.client = new UpdateClient(context);
    }

    /** The installed version name, or "" when unknown. */
    public String installedVersion() {
        try {
            // Any exception from the package lookup, checked or not, is caught below, so callers
            // never see a failure from this method.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
