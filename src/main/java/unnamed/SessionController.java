package unnamed;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

/**
 * The app's preference fragment base: androidx PreferenceFragmentCompat plus refresh(), which binds
 * the current preference screen to the list again.
 */
public abstract class SessionController extends PreferenceFragmentCompat {

    public void refresh() {
        PreferenceScreen screen = getPreferenceScreen();
        if (screen != null) {
            getListView().setAdapter(onCreateAdapter(screen));
            screen.onAttached();
        }
    }
}
