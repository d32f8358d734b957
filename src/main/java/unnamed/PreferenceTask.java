/*
 * Runs a connection test and reports its outcome in two steps.
 */
package unnamed;

import sic.nzb.app.Preferences;
import sic.nzb.app.R;
import sic.nzb.lib.client.NNTPConnectionException;

/**
 * Kind 0: the server connection test, run on its own thread. Shows the "Connecting..." dialog,
 * connects to server slot option with the stored settings (the probe the download registry makes)
 * and replaces the dialog text with the result.
 */
public final class PreferenceTask implements Runnable {
    public final int kind;
    public Object fragment;
    public int option;

    public PreferenceTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Preferences.SettingsFragment settingsFragment = (Preferences.SettingsFragment) fragment;
        // Status 0 with no text comes first, before connecting, so the dialog is up while the
        // blocking connect runs.
        settingsFragment.sendStatusMessage(0, null);
        try {
            // Only NNTPConnectionException is caught below; any other exception ends the thread
            // before the status 1 message is sent.
            NntpDownloader server = NntpServerRegistry.createServer(Preferences.sharedPrefs, option, 0);
            server.connect(null, true);
            server.disconnect(null);
            // The result goes through the static Preferences.progressMessage, which the next line
            // sends; the catch branch fills the same field.
            Preferences.progressMessage = settingsFragment.getString(R.string.testConnectionSuccess);
        } catch (NNTPConnectionException e) {
            Preferences.progressMessage = ViewUtils.buildConnectionErrorMessage(e, settingsFragment.getContext());
        }
        // Sent on both paths, replacing the "Connecting..." text with success or the built error
        // message.
        settingsFragment.sendStatusMessage(1, Preferences.progressMessage);
    }
}
