package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences file: one name, read under several method names.
 */
public final class NzbSetup {
    public static String prefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static String getPreferencesName(Context context) {
        return prefsName(context);
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(prefsName(context), Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getPrefs(context);
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return getPrefs(context);
    }

    public static SharedPreferences getDefaultPreferences(Context context) {
        return getPrefs(context);
    }

    /** Makes sure the preferences file is loaded. */
    public static void setup(Context context) {
        getPrefs(context);
    }
}
