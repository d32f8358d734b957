/*
 * Serves two roles through the same sheet and state fields. As an accessibility command, it sets a
 * SideSheetBehavior to state. As a preference click listener, it treats sheet as a settings
 * fragment and runs a PreferenceTask with state as its option on a new thread. The instance must
 * be set up with the type its role expects, or the cast throws ClassCastException.
 */
package unnamed;

import android.os.HandlerThread;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.preference.Preference;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.invoke.VarHandle;

import sic.nzb.app.Preferences;

public final class PreferenceClickListener implements AccessibilityViewCommand, Preference.OnPreferenceClickListener {
    public Object sheet;
    public int state;

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((SideSheetBehavior) sheet).setState(state);
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Preferences.SettingsFragment settingsFragment = (Preferences.SettingsFragment) sheet;
        // Each click replaces Preferences.workerThread with a new HandlerThread that has already
        // been started.
        Preferences.workerThread = new HandlerThread("UIHandler");
        Preferences.workerThread.start();

        PreferenceTask task = new PreferenceTask(0);
        task.fragment = settingsFragment;
        task.option = state;
        // Fence so the task's fields are published before its thread starts.
        VarHandle.storeStoreFence();
        new Thread(task).start();
        return true;
    }
}
