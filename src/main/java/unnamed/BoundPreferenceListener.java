/*
 * Checks settings changes before they are stored. Each change is classed as premium or not, and
 * without the paid version a premium change opens the donate dialog. Returning false keeps the old
 * value. The fragment field, and preference for clicks, must be set before the listener fires.
 */
package unnamed;

import android.content.Intent;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import sic.nzb.app.Preferences;
import sic.nzb.app.R;

/**
 * Listeners bound to one preference, by kind: 0 server connections, 1 queueNzbs (also enables the
 * queue folder), 2 speed limit (whole megabits per second, kept in Preferences.speedLimit as bytes
 * per second; stored as the number, an empty one as 0), 4 the other premium switches. Without the paid
 * version these show the donate dialog instead of storing a premium value (more than 4
 * connections, any speed limit, a switch turned on). Kind 3 (a click) asks for access to the SD card root when moveSdCardRoot is turned on.
 */
public final class BoundPreferenceListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public final int kind;
    public Object fragment;
    public Preference preference;

    public BoundPreferenceListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference changed, Object newValue) {
        // fragment must be a Preferences.SettingsFragment, or the cast throws.
        Preferences.SettingsFragment settingsFragment = (Preferences.SettingsFragment) fragment;
        boolean premium;
        switch (kind) {
            case 0:
                // Anything above 4 counts as premium. For example, 5 connections needs the paid
                // version while 4 does not.
                premium = (Integer) newValue > 4;
                break;
            case 2:
                String limit = ((String) newValue).trim();
                int megabits;
                try {
                    // Text that is not a whole number, such as "abc" or "1.5", is refused at once:
                    // nothing is stored and no dialog appears.
                    megabits = limit.isEmpty() ? 0 : Integer.parseInt(limit);
                } catch (NumberFormatException e) {
                    return false;
                }
                premium = megabits != 0;
                if (Preferences.paidVersion || !premium) {
                    // Converts megabits to bytes per second. For example, 8 becomes 8 × 125000 =
                    // 1,000,000.
                    Preferences.speedLimit = megabits * 125000;
                    // If the typed text differs from the normalised number, for example " 10" or
                    // "", setText stores the normalised form itself. false then stops the raw text
                    // from overwriting it.
                    if (!String.valueOf(megabits).equals(newValue)) {
                        // stored as the number, an empty one as "0" (no limit), as the download service reads it
                        ((EditTextPreference) changed).setText(String.valueOf(megabits));
                        return false;
                    }
                }
                break;
            default:
                // The remaining kinds are switches: turning one on counts as premium, turning it
                // off never does.
                premium = (Boolean) newValue;
                break;
        }
        if (premium && !Preferences.paidVersion) {
            settingsFragment.showDonateDialog(settingsFragment.getString(R.string.preferences_this_feature_is_is_in_the_paid_version_only));
            return false;
        }
        // Runs only after the premium check passed, so the queue folder is enabled or disabled
        // only for an accepted change.
        if (kind == 1) {
            Preference folder = settingsFragment.findPreference("nzbQueueFolder");
            if (folder != null) {
                folder.setEnabled((Boolean) newValue);
            }
        }
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference clicked) {
        // preference must be a TwoStatePreference. The picker opens only when the switch is on,
        // and true marks the click as handled either way.
        if (((TwoStatePreference) preference).isChecked()) {
            Preferences.SettingsFragment settingsFragment = (Preferences.SettingsFragment) fragment;
            settingsFragment.requireActivity().startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 8273);
        }
        return true;
    }
}
