/*
 * Base for the settings screens. onResume brings the six server rows up to date from the stored
 * values, and refresh rebinds the current screen.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import sic.nzb.app.R;

/**
 * The app's preference fragment base: androidx PreferenceFragmentCompat plus refresh(), which binds
 * the current preference screen to the list again.
 */
public abstract class SessionController extends PreferenceFragmentCompat {

    /**
     * An enabled server's row shows its host and its priority's icon. A server is edited on its
     * own screen, whose rows are copies, so the list shows the stored values each time it comes
     * back into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
        // Servers are numbered 1 to 6. A row that is missing, or belongs to a disabled server, is
        // left unchanged.
        for (int i = 1; i <= 6; i++) {
            Preference row = findPreference("server" + i + "Settings");
            if (row != null && prefs.getBoolean("server" + i + "Enabled", false)) {
                // An enabled server with no stored address shows the default connection-settings
                // text.
                row.setSummary(prefs.getString("server" + i + "Address", getString(R.string.server_connection_settings)));
                // Priority "1" gets the main server icon; any other value, for example "2", gets
                // the backup icon.
                row.setIcon(prefs.getString("server" + i + "Priority", "1").equals("1") ? R.drawable.ic_server_24dp : R.drawable.ic_server_backup_24dp);
            }
        }
    }

    public void refresh() {
        PreferenceScreen screen = getPreferenceScreen();
        // Does nothing before a preference screen has been set.
        if (screen != null) {
            // A new adapter built from the same screen makes the list show values changed
            // elsewhere; onAttached then tells the screen it is attached again.
            getListView().setAdapter(onCreateAdapter(screen));
            screen.onAttached();
        }
    }
}
