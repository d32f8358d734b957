/*
 * Runs one of two logging jobs chosen by kind. Kind 0, from the no-argument constructor, reads its
 * Logger2 from extras. Once the persisted config is initialized, it writes a header-prefixed,
 * length-capped entry to SharedPreferences, keeping one sampled entry and a running count. Kind 1,
 * from the other constructor, forwards message, level, throwable, data and extras to the
 * RequestOptions callback. For kind 0, the caller must fill extras, level, message, logger,
 * throwable and data before run.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

public final class ErrorLogTask
		implements Runnable {
	/**
	 * The Object fields change type with kind. For kind 1, logger holds the RequestOptions,
	 * throwable an IOException, data a byte array and extras a Map.
	 */
	public Object logger;
	public int level;
	public Object throwable;
	public Object data;
	public String message;
	public Object extras;
	public final int kind;

	public ErrorLogTask() {
		this.kind = 0;
	}

	public ErrorLogTask(String message, RequestOptions options, int level, IOException throwable, byte[] data, Map extras) {
		this.kind = 1;
		Preconditions.checkNotNull(options);
		this.logger = options;
		this.level = level;
		this.throwable = throwable;
		this.data = data;
		this.message = message;
		this.extras = extras;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		// Cleared only when sampling rejects the new entry.
		int storeMessage = 1;
		switch (kind) {
			case 0: {
				Preferences2 prefs = ((AppComponent) ((Logger2) this.extras).appComponent).prefs;
				AppComponent.ensureInitialized(prefs);
				boolean initialized = prefs.initialized;
				Logger2 log = (Logger2) this.extras;
				if (!initialized) {
					Log.println(Log.ERROR, log.getTag(), "Persisted config not initialized. Not logging error/warn");
				} else {
					char prefix;
					// A zero prefixChar means the process check has not run for this logger yet.
					// The result is cached as 'C' for the main process and 'c' otherwise.
					if (log.prefixChar == 0) {
						ProcessInfoCache processInfo = ((AppComponent) ((Logger2) this.extras).appComponent).processInfoCache;
						if (processInfo.isMainProcess == null) {
							// Checked twice, the second time under the cache's lock, so only one
							// thread resolves the process. The process counts as main when the
							// application's processName equals the current process name.
							synchronized (processInfo) {
								if (processInfo.isMainProcess == null) {
									ApplicationInfo appInfo = ((AppComponent) processInfo.appComponent).context.getApplicationInfo();
									String currentProcess = ProcessUtil.currentProcessName();
									boolean isMain;
									if (appInfo != null) {
										String processName = appInfo.processName;
										if (processName != null && processName.equals(currentProcess)) {
											isMain = true;
										} else {
											isMain = false;
										}

										processInfo.isMainProcess = Boolean.valueOf(isMain);
									}

									// Still null only when no ApplicationInfo was returned. In
									// that case the main process is assumed and a warning is
									// written.
									if (processInfo.isMainProcess == null) {
										processInfo.isMainProcess = Boolean.valueOf(true);
										processInfo.getLogger().warning.write("My process not in the list of running processes");
									}
								}
							}
						}

						Boolean mainProcess = processInfo.isMainProcess;
						log = (Logger2) this.extras;
						if (mainProcess.booleanValue()) {
							prefix = 'C';
						} else {
							prefix = 'c';
						}

						log.prefixChar = prefix;
					}

					// A negative counter is replaced with a fixed starting value.
					if (((Logger2) this.extras).counter < 0L) {
						((Logger2) this.extras).counter = 82001L;
					}

					String levels = "";
					char levelChar = levels.charAt(this.level);
					log = (Logger2) this.extras;
					char prefixChar = log.prefixChar;
					long counter = log.counter;
					String formatted = Logger2.format(true, this.message, this.logger, this.throwable, this.data);
					StringBuilder header = new StringBuilder();
					header.append("2");
					header.append(levelChar);
					header.append(prefixChar);
					header.append(counter);
					header.append(":");
					String entry = header.toString() + formatted;
					// Entries are capped at 1024 characters by cutting the end of the formatted
					// text.
					if (entry.length() > 1024) {
						entry = entry.substring(0, 1024);
					}

					PreferenceKeys keys = prefs.keys;
					if (keys != null) {
						String messageKey = (String) keys.messageKey;
						String countKey = (String) keys.countKey;
						Preferences2 store = (Preferences2) keys.preferences;
						store.open();
						// A zero flag value means the keys were never set up, so initialize runs
						// before the count is read.
						if (store.sharedPrefs().getLong((String) keys.flagKey, 0L) == 0L) {
							keys.initialize();
						}

						long count = store.sharedPrefs().getLong(countKey, 0L);
						// The first entry, with no count stored yet, is always kept, and the count
						// is set to 1.
						if (count <= 0L) {
							SharedPreferences.Editor editor = store.sharedPrefs().edit();
							editor.putString(messageKey, entry);
							editor.putLong(countKey, 1L);
							editor.apply();
						} else {
							// Reservoir sampling: keep the new entry with probability 1 / (count + 1).
							long random = store.getRandom().secure().nextLong();
							// Masking the sign bit gives a value in [0, Long.MAX_VALUE]. For count
							// 3 the entry is kept only when that value is below Long.MAX_VALUE /
							// 4, about one time in four. The count rises either way.
							if (Long.MAX_VALUE / (count + 1L) <= (random & Long.MAX_VALUE)) {
								storeMessage = 0;
							}

							SharedPreferences.Editor editor = store.sharedPrefs().edit();
							if (storeMessage != 0) {
								editor.putString(messageKey, entry);
							}

							editor.putLong(countKey, count + 1L);
							editor.apply();
						}
					}
				}
				break;
			}
			default:
				RequestOptions options = (RequestOptions) this.logger;
				String message = this.message;
				int level = this.level;
				Throwable throwable = (Throwable) this.throwable;
				byte[] data = (byte[]) this.data;
				Map extras = (Map) this.extras;
				int optionsKind = options.kind;
				ErrorReportingCallback callback = options.callback;
				// Options kind 0 reports without the message and extras; any other kind passes
				// them as well.
				if (optionsKind == 0) {
					callback.report(true, level, throwable, data);
				} else {
					callback.reportWithParams(message, level, throwable, data, extras);
				}
		}

	}
}
