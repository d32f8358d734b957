/*
 * Opens the preferences file named after the package plus "_preferences", the same name Android's
 * default shared preferences use; package a.b gives "a.b_preferences".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences file.
 */
public final class NzbSetup {
    public static String prefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(prefsName(context), Context.MODE_PRIVATE);
    }
}
