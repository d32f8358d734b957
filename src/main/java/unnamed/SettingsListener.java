/*
 * Checks edits on the settings screen and handles its two clickable entries, one listener object
 * per kind. The kind chosen at construction selects the branch in both callbacks. The owning
 * fragment must be stored in the fragment field before any callback runs. Returning false from
 * onPreferenceChange rejects the edit, so the preference keeps its old value. Returning true lets
 * the preference store the new value exactly as typed.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import androidx.preference.Preference;

import java.io.File;

import sic.nzb.app.Preferences;
import sic.nzb.app.R;

/**
 * The settings screen's listeners, by kind: 0 download folder, 4 NZB folder, 5 cache folder,
 * 6 queue folder (each stored only when writable); 1 server port; 2 "need a server" (the
 * recommended servers dialog);
 * 3 server address (not blank; shown as the server screen's summary); 7 detect the SD card path;
 * 8 article cache size (a number; also kept in the "nobackup" preferences DownloadService reads
 * it from).
 */
public final class SettingsListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Fixed at construction; selects the switch branch in onPreferenceChange and the if branch in
     * onPreferenceClick.
     */
    public final int kind;
    /**
     * Cast to Preferences.SettingsFragment in both callbacks, so a different type throws
     * ClassCastException.
     */
    public Object fragment;

    public SettingsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Preferences.SettingsFragment settingsFragment = (Preferences.SettingsFragment) fragment;
        switch (kind) {
            case 0:
            case 4:
            case 5:
            case 6:
                return settingsFragment.checkWritablePath((String) newValue, true);
            case 1:
                try {
                    // Parsing only validates the text and the parsed number is dropped. A value
                    // like " 119 " passes because of the trim, but the untrimmed text is what gets
                    // stored.
                    Integer.parseInt(((String) newValue).trim());
                    return true;
                } catch (NumberFormatException e) {
                    return false;
                }
            case 3:
                if (((String) newValue).trim().isEmpty()) {
                    return false;
                }
                // The matching server screen's key is derived by text replacement, e.g.
                // "server1Address" becomes "server1Settings". A key without "Address" looks itself
                // up.
                Preference screen = settingsFragment.findPreference(preference.getKey().replace("Address", "Settings"));
                if (screen != null) {
                    screen.setSummary((String) newValue);
                }
                return true;
            case 8:
                try {
                    Long.parseLong(((String) newValue).trim());
                } catch (NumberFormatException e) {
                    return false;
                }
                Context context = settingsFragment.requireContext();
                // Stores the trimmed copy, while the preference itself keeps the raw text. apply()
                // writes asynchronously.
                context.getSharedPreferences("nobackup", Context.MODE_PRIVATE).edit().putString("articleCache", ((String) newValue).trim()).apply();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Preferences.SettingsFragment settingsFragment = (Preferences.SettingsFragment) fragment;
        if (kind == 2) {
            ConfigureHost.newInstance(R.layout.nzb_server_list_dialog, "Recommended Usenet Servers")
                    .show(settingsFragment.getParentFragmentManager(), "dialog");
        } else if (kind == 7) {
            // Index 0 is primary storage and index 1 the first secondary volume. Entries can be
            // null when a volume is unavailable, hence the checks.
            File[] paths = settingsFragment.requireContext().getExternalFilesDirs(null);
            if (paths.length > 1 && paths[1] != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(paths[1]))) {
                ArticleCache.showWarning(settingsFragment.getActivity(), settingsFragment.getString(R.string.sd_card_path_detected) + " :" + paths[1].getAbsolutePath(), false, paths[1].getAbsolutePath());
            } else {
                ArticleCache.showWarning(settingsFragment.getActivity(), settingsFragment.getString(R.string.no_sd_card_found), false, null);
            }
        }
        // The click is always reported as handled, for every kind.
        return true;
    }
}
