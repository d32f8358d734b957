package unnamed;

import android.os.HandlerThread;
import android.view.View;

import androidx.preference.Preference;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.invoke.VarHandle;

import sic.nzb.app.Preferences;

public final class PreferenceClickListener implements wr0, b1 {
    public Object sheet;
    public int state;

    @Override
    public boolean a(View view) {
        ((SideSheetBehavior) sheet).w(state);
        return true;
    }

    @Override
    public boolean b(Preference preference) {
        Preferences.SettingsFragment settingsFragment = (Preferences.SettingsFragment) sheet;
        int option = state;
        Preferences.workerThread = new HandlerThread("UIHandler");
        Preferences.workerThread.start();

        PreferenceTask task = new PreferenceTask(0);
        task.fragment = settingsFragment;
        task.option = option;
        VarHandle.storeStoreFence();
        new Thread(task).start();
        return true;
    }
}
