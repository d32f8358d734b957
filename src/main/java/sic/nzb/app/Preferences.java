/*
 * Hosts the app's settings screen: the activity loads a SettingsFragment into R.id.settings, and
 * each nested preference screen opens another SettingsFragment rooted at that screen's key and
 * pushed on the back stack. The fragment attaches listeners to preferences as they are inflated.
 * On every resume it adjusts enabled and checked states from the paid flag and the trial state. It
 * also checks storage paths and shows a warning dialog when one fails. Static fields carry state
 * shared across both classes: the SharedPreferences set in onCreate, the paid flag from the
 * launching Intent, and the progress dialog, message and worker thread used by sendStatusMessage
 * and ProgressHandler.
 */
package sic.nzb.app;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.example.fullscreenactivity.FullscreenNfoActivity;

import java.io.File;

import sic.nzb.lib.client.NzbLeechException;

import unnamed.ArticleCache;
import unnamed.BoundPreferenceListener;
import unnamed.DismissListener;
import unnamed.DonateListener;
import unnamed.FileUtils2;
import unnamed.Graph;
import unnamed.PreferenceClickListener;
import unnamed.NzbSetup;
import unnamed.SessionController;
import unnamed.SettingsListener;
import unnamed.StateHandler;
import unnamed.Strings;
import unnamed.ViewUtils;

/**
 * Implements OnPreferenceStartScreenCallback so the preference library hands taps on nested
 * PreferenceScreen entries to onPreferenceStartScreen.
 */
public class Preferences extends AppCompatActivity implements PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

	/**
	 * Volatile so a value written on one thread is seen by readers on other threads; it starts at
	 * -1.
	 */
	public static volatile float speedLimit = -1f;
	/**
	 * Created by ProgressHandler on message 0 and updated on message 1; it is null until a message
	 * 0 has been handled.
	 */
	public static ProgressDialog progressDialog;
	/**
	 * ProgressHandler copies this text into the dialog on message 1. It reads this field, not the
	 * Message's obj, so callers must set it before sending that message.
	 */
	public static String progressMessage;
	/**
	 * Assigned in onCreate and read by SettingsFragment.onResume and onCreatePreferences, so the
	 * activity's onCreate must run before those callbacks.
	 */
	public static SharedPreferences sharedPrefs;

	/**
	 * Set in onCreate from the Intent's "paid" extra; when false, onResume unchecks the paid-only
	 * options once the trial is over.
	 */
	public static boolean paidVersion;
	/**
	 * Must be started before sendStatusMessage is called, because each ProgressHandler is bound to
	 * this thread's looper, which exists only after start.
	 */
	public static HandlerThread workerThread;
	public static StateHandler stateHandler;

	/**
	 * Null-safe, so callers can pass findPreference results directly; those are null when the key
	 * lies outside the current screen.
	 */
	public static void applyInputFilter(EditTextPreference pref) {
		if (pref != null) {
			pref.setOnBindEditTextListener(new Graph(5));
		}
	}

	/**
	 * Builds an indexed key by replacing every "_x_" in the template; for example, index 3 with
	 * "server_x_Port" gives "server3Port". A template without the placeholder would come back
	 * unchanged, so that case throws NzbLeechException instead of looking up the bare template.
	 */
	public static String fillIndexedKey(int index, String key) {
		String filledKey = key.replace("_x_", "" + index);
		if (filledKey.equals(key)) {
			throw new NzbLeechException("bad string " + key);
		}
		return filledKey;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When FileUtils2 reports the storage-access result as not granted, the SD card move
		// option is switched back off so it stays disabled without that access.
		if (!FileUtils2.processSafResult(requestCode, data, this).granted) {
			// reset the option
			sharedPrefs.edit().putBoolean("moveSdCardRoot", false).apply();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The starting Intent must carry extras, or getExtras() returns null; a missing "paid"
		// entry reads as false.
		paidVersion = getIntent().getExtras().getBoolean("paid");
		setContentView(R.layout.settings_activity);
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// commit() schedules the transaction rather than running it at once, so the fragment's
		// callbacks run after sharedPrefs is assigned below.
		transaction.replace(R.id.settings, new SettingsFragment(), null);
		transaction.commit();
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// Up navigation stays hidden; the back button returns from nested screens through the
			// back stack entries added in onPreferenceStartScreen.
			actionBar.setDisplayHomeAsUpEnabled(false);
		}
		sharedPrefs = NzbSetup.getPrefs(getApplicationContext());
	}

	@Override
	public final boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen preferenceScreen) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		Fragment subFragment = new SettingsFragment();
		Bundle args = new Bundle();
		String key = preferenceScreen.getKey();
		// PreferenceFragmentCompat reads this argument and passes it as rootKey to
		// onCreatePreferences, which then inflates only that subtree.
		args.putString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", key);
		subFragment.setArguments(args);
		transaction.replace(R.id.settings, subFragment, key);
		// Adding the transaction to the back stack under the screen's key lets the back button
		// return to the parent screen.
		transaction.addToBackStack(key);
		transaction.commit();
		return true;
	}

	/**
	 * Serves both the top-level screen and every nested screen; the rootKey it receives decides
	 * which one.
	 */
	public static class SettingsFragment extends SessionController {

		public final String logTag = SettingsFragment.class.getName();

		@Override
		public final void onResume() {
			super.onResume();
			// Only ever enables the queue folder; when queueNzbs is off, the folder's state is
			// left unchanged.
			if (sharedPrefs.getBoolean("queueNzbs", false)) {
				Preference p = findPreference("nzbQueueFolder");
				// enable the queue folder and notify its dependents
				if (p != null && !p.isEnabled()) {
					p.setEnabled(true);
				}
			}

			// This branch runs only for the free version once the trial is over. It
			// unchecks par repair, extraction, archive deletion and queueing.
			if (!paidVersion && FileUtils2.isTrialOver(sharedPrefs)) {
				if (!paidVersion) {
					CheckBoxPreference perm = (CheckBoxPreference) findPreference("parRepair");
					if (perm != null) {
						perm.setChecked(false);
					}
					perm = (CheckBoxPreference) findPreference("par2DataSkipping");
					if (perm != null) {
						perm.setChecked(false);
					}
					perm = (CheckBoxPreference) findPreference("extractFiles");
					if (perm != null) {
						perm.setChecked(false);
					}
					perm = (CheckBoxPreference) findPreference("deleteArchives");
					if (perm != null) {
						perm.setChecked(false);
					}
					perm = (CheckBoxPreference) findPreference("queueNzbs");
					if (perm != null) {
						perm.setChecked(false);
					}
				}
			} else {
				// Reached for the paid version or while the trial is still running. skipPar2Files
				// is then removed from category_free, so it stays listed only when the branch
				// above runs.
				CheckBoxPreference pref = (CheckBoxPreference) findPreference("skipPar2Files");
				PreferenceCategory category = (PreferenceCategory) findPreference("category_free");
				if (pref != null) {
					// take the preference out of the category
					category.removePreference(pref);
				}
			}
		}

		/**
		 * Posts a message to a new ProgressHandler on workerThread: type 0 shows the connecting
		 * dialog and type 1 replaces its text. For type 1 the handler reads
		 * Preferences.progressMessage, so the message argument here reaches only the log and
		 * msg.obj.
		 */
		public final void sendStatusMessage(int type, String message) {
			Log.i(logTag, "sending message " + message);
			ProgressHandler handler = new ProgressHandler(this, workerThread.getLooper());
			Message msg = handler.obtainMessage(type);
			msg.obj = message;
			handler.sendMessage(msg);
		}

		/**
		 * Returns true when the directory is usable. It fails when ViewUtils.ensureWritableDir
		 * rejects the path or the path holds an empty segment such as "/storage//nzb". The warning
		 * then combines the read-write error text, the SD card help when storage is not emulated
		 * and, with recommend set, a readable and writable second volume's path.
		 */
		public final boolean checkWritablePath(final String path, final boolean recommend) {
			if (!ViewUtils.ensureWritableDir(path) || path.contains("//")) {
				// Index 0 of getExternalFilesDirs is primary storage, so index 1, when present, is
				// a secondary volume such as a removable card.
				File[] paths = recommend ? getContext().getExternalFilesDirs(null) : null;
				String sdCardMessage = "";

				if (paths != null && paths.length > 1 && paths[1].canWrite() && paths[1].canRead()) {
					sdCardMessage = getContext().getString(R.string.sd_card_path_detected) + " :" + paths[1].getAbsolutePath();
				}

				String message = getContext().getString(R.string.read_write_error);
				if (!FullscreenNfoActivity.isStorageEmulated(getContext())) {
					message += "  " + getContext().getString(R.string.sd_card_help_message) + " "
							+ "<a href=\"https://support.example/help#sdcard\">https://support.example/help#sdcard</a>"
							+ "<br/><br/>";
				}
				// The second volume's path is passed to the warning whenever it exists, even if it
				// failed the read and write checks above.
				ArticleCache.showWarning(getActivity(), Strings.join(message, sdCardMessage), true, paths != null && paths.length > 1 ? paths[1].getAbsolutePath() : null);
				return false;
			}
			return true;
		}

		@Override
		public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			// rootKey is null for the top screen and a screen key for nested ones, so every lookup
			// below can return null and is guarded. The casts are the exception: they require
			// those keys to be EditTextPreference in the XML.
			setPreferencesFromResource(R.xml.pref_nzb_leech_preferences, rootKey);

			Preference pref = findPreference("articleCache");
			if (pref != null) {
				applyInputFilter((EditTextPreference) pref);
				ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
				// getMemoryClass gives the app's heap limit in megabytes, so the summary ends with
				// the warning and a figure such as "256MB".
				pref.setSummary(pref.getSummary() + " \n" + getContext().getString(R.string.article_cache_warning) + " " + activityManager.getMemoryClass() + "MB");
				SettingsListener listener = new SettingsListener(8);
				listener.fragment = this;
				pref.setOnPreferenceChangeListener(listener);
			}
			pref = findPreference("needAServerPreference");
			if (pref != null) {
				SettingsListener listener = new SettingsListener(2);
				listener.fragment = this;
				pref.setOnPreferenceClickListener(listener);
			}

			// Servers 2 to 6 get the shared change listener on their enabled switch; server 1's
			// switch gets none here.
			for (int i = 2; i <= 6; i++) {
				Preference serverPref = findPreference(fillIndexedKey(i, "server_x_Enabled"));
				bindChangeListener(serverPref);
			}


			for (int i = 1; i <= 6; i++) {
				Preference serverPref;
				// An enabled server's settings entry shows its stored address, or the default
				// connection text when none is stored. Priority defaults to "1", which gets the
				// primary icon; any other value, such as "2", gets the backup icon.
				if (sharedPrefs.getBoolean(fillIndexedKey(i, "server_x_Enabled"), false)) {
					serverPref = findPreference(fillIndexedKey(i, "server_x_Settings"));
					if (serverPref != null) {
						serverPref.setSummary(sharedPrefs.getString(fillIndexedKey(i, "server_x_Address"), getString(R.string.server_connection_settings)));
						String priority = sharedPrefs.getString(fillIndexedKey(i, "server_x_Priority"), "1");
						if (priority.equals("1")) {
							serverPref.setIcon(R.drawable.ic_server_24dp);

						} else {
							serverPref.setIcon(R.drawable.ic_server_backup_24dp);
						}
					}
				}
				serverPref = findPreference(fillIndexedKey(i, "serverV2_x_Connections"));

				if (serverPref != null) {
					BoundPreferenceListener listener = new BoundPreferenceListener(0);
					listener.fragment = this;
					listener.preference = serverPref;
					serverPref.setOnPreferenceChangeListener(listener);
				}
				serverPref = findPreference(fillIndexedKey(i, "server_x_TestConnection"));
				if (serverPref != null) {
					PreferenceClickListener testListener = new PreferenceClickListener();
					testListener.sheet = this;
					// The server index i, from 1 to 6, is stored on the listener, tying each test
					// button to its own server.
					testListener.state = i;
					serverPref.setOnPreferenceClickListener(testListener);
				}

				serverPref = findPreference(fillIndexedKey(i, "server_x_Address"));
				if (serverPref != null) {
					SettingsListener listener = new SettingsListener(3);
					listener.fragment = this;
					serverPref.setOnPreferenceChangeListener(listener);
				}

				serverPref = findPreference(fillIndexedKey(i, "server_x_Port"));
				if (serverPref != null) {
					applyInputFilter((EditTextPreference) serverPref);
					SettingsListener listener = new SettingsListener(1);
					listener.fragment = this;
					serverPref.setOnPreferenceChangeListener(listener);
				}

			}


			pref = findPreference("nzbDownloadDirectory");
			if (pref != null) {
				SettingsListener listener = new SettingsListener(0);
				listener.fragment = this;
				pref.setOnPreferenceChangeListener(listener);
			}

			pref = findPreference("nzbDirectory");
			if (pref != null) {
				SettingsListener listener = new SettingsListener(4);
				listener.fragment = this;
				pref.setOnPreferenceChangeListener(listener);
			}

			pref = findPreference("cacheDirectory");
			if (pref != null) {
				SettingsListener listener = new SettingsListener(5);
				listener.fragment = this;
				pref.setOnPreferenceChangeListener(listener);
			}

			pref = findPreference("queueNzbs");
			if (pref != null) {
				BoundPreferenceListener listener = new BoundPreferenceListener(1);
				listener.fragment = this;
				listener.preference = pref;
				pref.setOnPreferenceChangeListener(listener);
			}

			pref = findPreference("nzbQueueFolder");
			if (pref != null) {
				SettingsListener listener = new SettingsListener(6);
				listener.fragment = this;
				pref.setOnPreferenceChangeListener(listener);
			}

			pref = findPreference("parRepair");
			bindChangeListener(pref);
			pref = findPreference("par2DataSkipping");
			bindChangeListener(pref);

			pref = findPreference("extractFiles");
			bindChangeListener(pref);

			pref = findPreference("deleteArchives");
			bindChangeListener(pref);

			pref = findPreference("speedLimit");
			if (pref != null) {
				BoundPreferenceListener listener = new BoundPreferenceListener(2);
				listener.fragment = this;
				listener.preference = pref;
				pref.setOnPreferenceChangeListener(listener);
			}

			pref = findPreference("theme");
			if (pref != null) {
				pref.setOnPreferenceChangeListener(new Graph(6));
			}

			pref = findPreference("detectSdCardPath");
			if (pref != null) {
				SettingsListener listener = new SettingsListener(7);
				listener.fragment = this;
				pref.setOnPreferenceClickListener(listener);
			}

			pref = findPreference("moveSdCardRoot");
			if (pref != null) {
				BoundPreferenceListener listener = new BoundPreferenceListener(3);
				listener.fragment = this;
				listener.preference = pref;
				pref.setOnPreferenceClickListener(listener);
			}

			// These five lookups go straight into applyInputFilter, which skips keys missing from
			// the current screen.
			applyInputFilter((EditTextPreference) findPreference("nzbDirectoryScanInterval"));

			applyInputFilter((EditTextPreference) findPreference("nzbMonitorRss1ScanInterval"));

			applyInputFilter((EditTextPreference) findPreference("nzbMonitorRss2ScanInterval"));

			applyInputFilter((EditTextPreference) findPreference("nzbMonitorRss3ScanInterval"));

			applyInputFilter((EditTextPreference) findPreference("nzbMonitorRss4ScanInterval"));
		}


		/**
		 * Attaches a BoundPreferenceListener holding this fragment and the preference; null is
		 * ignored, so callers can pass findPreference results unchecked.
		 */
		public final void bindChangeListener(final Preference pref) {
			if (pref == null) {
				return;
			}

			BoundPreferenceListener listener = new BoundPreferenceListener(4);
			listener.fragment = this;
			listener.preference = pref;
			pref.setOnPreferenceChangeListener(listener);
		}


		/**
		 * Shows a two-button dialog with the given message: Donate runs a DonateListener holding
		 * this fragment, and Later uses a DismissListener.
		 */
		public final void showDonateDialog(String message) {
			AlertDialog.Builder mInitLayoutAlertDialogue = new AlertDialog.Builder(getContext());
			mInitLayoutAlertDialogue.setMessage(message);
			DonateListener donateListener = new DonateListener(1);
			donateListener.fragment = this;
			mInitLayoutAlertDialogue.setPositiveButton(R.string.Donate, donateListener);
			mInitLayoutAlertDialogue.setNegativeButton(R.string.Later, new DismissListener(7));
			mInitLayoutAlertDialogue.create();
			mInitLayoutAlertDialogue.show();
		}

	}
}
