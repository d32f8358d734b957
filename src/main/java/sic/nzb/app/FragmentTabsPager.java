/*
 * Main screen of the app, showing a navigation drawer, a toolbar and a ViewPager2 whose tabs are
 * linked to it. Until the EULA flag in the "eula" preferences is set, a dialog blocks the rest of
 * setup. Refusing the EULA finishes the activity, and accepting it runs ensureStorageSetup, which
 * checks the SD card setting, asks for all-files access, confirms external storage is writable and
 * repairs missing or unwritable directory preferences. The pager, the preferences and the incoming
 * NZB Uri are kept in public static fields. onResume applies the trial rules and starts an
 * asynchronous, rate-limited update check whose result goes to a handler holding this activity.
 */
package sic.nzb.app;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.openintents.filemanager.FileManagerActivity;

import unnamed.BackEntry;
import unnamed.ClickHandler;
import unnamed.ConvertFunction;
import unnamed.DialogCancelFinisher;
import unnamed.DismissHandler;
import unnamed.DonateAction;
import unnamed.FileUtils2;
import unnamed.NavigationMenuHandler;
import unnamed.NzbSetup;
import unnamed.PermissionAction;
import unnamed.PremiumCheck;
import unnamed.SafeParcelWriter;
import unnamed.SdCardMover;
import unnamed.TabPagerAdapter;
import unnamed.Unreachable;
import unnamed.UpdateCheckTask;
import unnamed.UpdateClient;
import unnamed.UpdateManager;
import unnamed.UpdateResultHandler;
import unnamed.ViewUtils;
import unnamed.WindowDecorHelper;

public class FragmentTabsPager extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Taken from the application's component in onCreate; onResume reads its enabled flag to
     * decide whether any trial handling runs.
     */
    public PremiumCheck appConfig;

    /**
     * Static and reassigned by each onCreate, so it points at the pager of the most recently
     * created instance; onKeyDown and every snackbar here anchor on it.
     */
    public static ViewPager2 pager;
    public TabPagerAdapter pagerAdapter;
    public static SharedPreferences prefs;
    /**
     * Uri of an NZB handed in by another app. onCreate sets it only on a fresh start after the
     * EULA was accepted earlier, and every onNewIntent overwrites it, with null when the new
     * intent carries no data.
     */
    public static Uri intentUri;
    public static String pendingNzbPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackEntry(this));

        // Content is laid out behind the now transparent status and navigation bars; the pager
        // gets the window insets through the listener set further down.
        WindowDecorHelper.setDecorFits(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        FirebaseAnalytics.getInstance(this); //initialize Firebase Analytics

        // The cast needs the Application to be NzbLeech; its onCreate fills component.premiumCheck
        // before any activity is created, so the field is set here.
        appConfig = (PremiumCheck) ((NzbLeech) getApplication()).component.premiumCheck;

        ActivityManager am = (ActivityManager) getSystemService( Context.ACTIVITY_SERVICE );
        Log.i(getClass().getName(), "memoryclass " + am.getMemoryClass());

        // Get preferences
        prefs = getSharedPreferences(NzbSetup.prefsName(this), MODE_PRIVATE);

        // An NZB opened from another app can start the activity: once the EULA is accepted, its Uri
        // is kept as onNewIntent keeps it.
        if (savedInstanceState == null && getSharedPreferences("eula", MODE_PRIVATE).getBoolean("eula.accepted_v2", false)) {
            // The null check keeps a recreated activity (for example after rotation) from taking
            // the launch intent's data again. On the very first run the EULA flag is still false
            // here, so the launch Uri is not kept even if the EULA is accepted later.
            intentUri = getIntent().getData();
        }

        // The stored string must parse as an int, otherwise parseInt throws NumberFormatException
        // and onCreate fails; the number goes straight to setDefaultNightMode.
        int theme = Integer.parseInt(prefs.getString("theme", "-1"));
        AppCompatDelegate.setDefaultNightMode(theme);

        // Set up toolbar
        Toolbar toolbar  = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState runs after the listener is added so the toolbar's drawer icon matches the
        // drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // fill global app instance
        NzbLeech appState = ((NzbLeech) getApplicationContext());
        // 0 means unset, so only the first instance to reach this point in the process stores its
        // hashCode; later instances leave it alone.
        if (appState.ownerHash == 0) {
            appState.ownerHash = this.hashCode();
        }

        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), getLifecycle());

        pager = (ViewPager2) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        // ViewPager2 keeps two pages on each side of the current one alive, so the page-2 fragment
        // that onKeyDown looks up stays created while page 0 is shown.
        pager.setOffscreenPageLimit(2);
        Unreachable insetsListener = new Unreachable(21);
        ViewCompat.setOnApplyWindowInsetsListener(pager, insetsListener);

        // Link the tabs with the pager
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Each tab's title is the string at its position in main_tab_titles, so that array needs
        // at least as many entries as the adapter has pages, or an ArrayIndexOutOfBoundsException
        // is thrown.
        new TabLayoutMediator(tabLayout, pager, (tab, position) -> tab.setText(getResources().getStringArray(R.array.main_tab_titles)[position])).attach();

        SharedPreferences eulaPrefs = getSharedPreferences("eula", MODE_PRIVATE);
        if (!eulaPrefs.getBoolean("eula.accepted_v2", false)) {

            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setTitle(R.string.eula_title);
            ad.setPositiveButton(R.string.eula_accept, (dialog, which) -> {
                SharedPreferences.Editor editor = eulaPrefs.edit();
                editor.putBoolean("eula.accepted_v2", true);
                editor.apply();
                // The flag is stored before ensureStorageSetup runs, so a later launch goes
                // straight to the else branch below.
                ensureStorageSetup();
            });
            // Refusing closes the activity; cancelling by back or an outside touch goes to the
            // cancel listener, which is given this activity.
            ad.setNegativeButton(R.string.eula_refuse, (dialog, which) -> finish());
            DialogCancelFinisher cancelFinisher = new DialogCancelFinisher();
            cancelFinisher.activity = this;
            ad.setOnCancelListener(cancelFinisher);

            // Read EULA from file
            CharSequence eulaText;
            BufferedReader in = null;
            try {
                // The asset is read line by line and each line gets a trailing '\n'. On
                // IOException the dialog is still shown, with an empty message, and the reader is
                // closed in finally with close errors ignored.
                InputStream eula = getAssets().open("EULA");
                in = new BufferedReader(new InputStreamReader(eula));
                StringBuilder buf = new StringBuilder();
                String str;
                while ((str = in.readLine()) != null) {
                    buf.append(str).append('\n');
                }
                eulaText = buf;
            } catch (IOException e) {
                eulaText = "";
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
            ad.setMessage(eulaText);

            ad.create().show();
        } else {
            ensureStorageSetup();
        }
    }


    @Override
    public void onDestroy() {
        synchronized (SafeParcelWriter.class) {
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            // Page 2 holds the file browser: while it has navigated into subfolders (stepsBack >
            // 0) the back key goes up one level and is consumed; otherwise, or when getItem
            // returns null, default back handling runs.
            if (pager.getCurrentItem() == 2) {
                FileManagerActivity fileManager = (FileManagerActivity) pagerAdapter.getItem(2);
                if (fileManager != null && fileManager.stepsBack > 0) {
                    fileManager.navigateUp();
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // onNewIntent does not call setIntent, so getIntent() still returns the launching intent;
        // only intentUri reflects the new data.
        intentUri = intent.getData();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return NavigationMenuHandler.onNavigationItemSelected(this, item);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 0) {

            Log.i(getClass().getName(), "Received response for Notification permission request.");

            // An empty grantResults array, as when the request is interrupted, falls into the
            // denial branch and shows the snackbar with a settings action.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(getClass().getName(), "Notification permission has now been granted. Showing preview.");
            } else {
                Log.i(getClass().getName(), "Notification permission was NOT granted.");
                Snackbar snackbar = Snackbar.make(pager, "Show download progress in notification.", Snackbar.LENGTH_LONG);
                PermissionAction action = new PermissionAction(0);
                action.activity = this;
                snackbar.setAction(R.string.main_settings_action, action);
                snackbar.show();
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 8273) {
            // Only request code 8273 is handled here. When processSafResult reports no grant,
            // moveSdCardRoot is turned off in the same preferences file that prefs reads.
            if (!FileUtils2.processSafResult(requestCode, data, this).granted) {
                getSharedPreferences(NzbSetup.prefsName(this), MODE_PRIVATE).edit().putBoolean("moveSdCardRoot", false).apply();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Three cases: the full version does nothing; an expired trial gets the one-time downgrade
        // below; a running trial gets a short notice snackbar on each resume.
        if (appConfig.enabled) {
            if (!PremiumCheck.fullVersion && FileUtils2.isTrialOver(prefs)) {

                // Check for trial end
                boolean trialEndShown = prefs.getBoolean("trialExpiredShown2", false);

                // trialExpiredShown2 is written right after the downgrade, so the forced settings
                // are applied once; options the user turns back on later are not reset again.
                if (!trialEndShown) {
                    SharedPreferences.Editor prefsEdit = prefs.edit();
                    prefsEdit.putBoolean("queueNzbs", false);
                    prefsEdit.putBoolean("parRepair", false);
                    prefsEdit.putBoolean("extractFiles", false);
                    prefsEdit.putBoolean("deleteArchives", false);
                    prefsEdit.putString("speedLimit", "0");
                    // i runs from 2 to 6, turning off five server slots; slot 1 stays enabled with
                    // its connection count set to 4. Each key comes from
                    // Preferences.fillIndexedKey.
                    for (int i = 2; i <= 6; i++) {
                        prefsEdit.putBoolean(Preferences.fillIndexedKey(i, "server_x_Enabled"), false);
                    }
                    prefsEdit.putInt(Preferences.fillIndexedKey(1, "serverV2_x_Connections"), 4);
                    prefsEdit.apply();

                    showMessageDialog(getString(R.string.trial_expired));

                    prefsEdit = prefs.edit();
                    prefsEdit.putBoolean("trialExpiredShown2", true);
                    prefsEdit.apply();

                    // -2 is Snackbar.LENGTH_INDEFINITE, so the donate prompt stays until it is
                    // dismissed or its action is used.
                    Snackbar snackbar = Snackbar.make(pager, "Donate to enable all features.", -2);
                    snackbar.setAction(R.string.main_donate_action, new DonateAction());
                    snackbar.show();
                }
            } else if (!PremiumCheck.fullVersion && !FileUtils2.isTrialOver(prefs)) {
                Snackbar.make(pager, R.string.after_7_days_premium_will_expire, 0).show();
            }

        }

        // Check for updates asynchronously
        UpdateManager checker = new UpdateManager(this);
        SharedPreferences updatePrefs = checker.prefs;
        CompletableFuture future;
        if (!updatePrefs.getBoolean("update_check_enabled", true)) {
            Log.d("UpdateManager", "Update checking is disabled");
            future = CompletableFuture.completedFuture(null);
        } else {
            long lastCheck = updatePrefs.getLong("last_update_check", 0L);
            long intervalHours = updatePrefs.getLong("update_check_interval_hours", 24L);
            // With the default 24-hour interval a check runs once now − last_update_check reaches
            // 86,400,000 ms; the 0 default means a device with no stored time always checks.
            if (System.currentTimeMillis() - lastCheck >= TimeUnit.HOURS.toMillis(intervalHours)) {
                Log.i("UpdateManager", "Checking for updates...");
                UpdateClient client = checker.client;
                UpdateCheckTask task = new UpdateCheckTask(0);
                task.client = client;
                // The fetch runs on the client's executor, and ConvertFunction then maps the
                // fetched value using this checker.
                CompletableFuture fetch = CompletableFuture.supplyAsync(task, client.executor);
                ConvertFunction convert = new ConvertFunction(19);
                convert.checker = checker;
                future = fetch.thenApply(convert);
            } else {
                Log.d("UpdateManager", "Not enough time has passed since last update check");
                future = CompletableFuture.completedFuture(null);
            }
        }

        UpdateResultHandler resultHandler = new UpdateResultHandler(1);
        resultHandler.activity = this;
        // exceptionally is chained after thenAccept, so failures in the fetch, the conversion or
        // the handler itself all reach ConvertFunction(18). With an already completed future the
        // handler runs at once on the main thread; otherwise it runs on the thread that completes
        // the fetch.
        future.thenAccept(resultHandler).exceptionally(new ConvertFunction(18));
    }

    /**
     * Runs only once the EULA is accepted, either from the dialog's accept button or directly from
     * onCreate.
     */
    public void ensureStorageSetup() {
        Log.i(getClass().getName(), "Checking permission.");

        // Reset SD card setting if invalid
        if (prefs.getBoolean("moveSdCardRoot", false)) {
            SharedPreferences internal = getSharedPreferences("nobackup", MODE_PRIVATE);
            if (internal.getString("sdCardTreeUri", null) == null) {
                prefs.edit().putBoolean("moveSdCardRoot", false).apply();
            }
            try {
                if (!SdCardMover.check(this).granted) {
                    prefs.edit().putBoolean("moveSdCardRoot", false).apply();
                }
            } catch (Exception e) {
                prefs.edit().putBoolean("moveSdCardRoot", false).apply();
            }
        }

        // Request full file access
        if (!Environment.isExternalStorageManager()) {
            Snackbar snackbar = Snackbar.make(pager, "Nzb Leech needs all files access to work", Snackbar.LENGTH_INDEFINITE);
            PermissionAction action = new PermissionAction(1);
            action.activity = this;
            snackbar.setAction(R.string.main_settings_action, action);
            snackbar.show();
        } else {
            Log.i(getClass().getName(), "WRITE STORAGE permission has already been granted.");
        }


        // Process-wide property naming the SAX driver class that XMLReaderFactory uses when no
        // class is given; it is set on every call.
        System.setProperty("org.xml.sax.driver", "org.xmlpull.v1.sax2.Driver");

        // Check external storage
        boolean mExternalStorageAvailable;
        boolean mExternalStorageWriteable;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but all we need to know
            // is we can neither read nor write
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }

        // A read-only or unmounted volume ends setup here after a dialog, so no directory
        // preference is checked or written.
        if (!mExternalStorageAvailable || !mExternalStorageWriteable) {
            showMessageDialog(getString(R.string.access_sdcard_error));
            Log.e("FragmentTabspager", getString(R.string.access_sdcard_error));
            synchronized (SafeParcelWriter.class) {
            }
            return;
        }

        // Check/set directories
        boolean setPrefs = false;

        // Cache directory
        String cacheDirPref = prefs.getString("cacheDirectory", "");
        File cacheDir;
        // Each of the four directories follows the same rule: the stored path is used if it is
        // non-empty and ensureWritableDir accepts it; otherwise a default is chosen and setPrefs
        // is raised. mkdirs results are ignored.
        if (!cacheDirPref.equals("") && ViewUtils.ensureWritableDir(cacheDirPref)) {
            cacheDir = new File(cacheDirPref);
        } else {
            // The cache defaults to nzbcache under the app-specific external files dir; the NZB
            // and queue folders default to the public Downloads dir, and downloads go to
            // Downloads/nzbdownload.
            cacheDir = new File(getExternalFilesDir(null), "nzbcache");
            setPrefs = true;
        }
        if (!cacheDir.exists()) {
            // noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        }

        String nzbDirPref = prefs.getString("nzbDirectory", "");
        File nzbDir;
        if (!nzbDirPref.equals("") && ViewUtils.ensureWritableDir(nzbDirPref)) {
            nzbDir = new File(nzbDirPref);
        } else {
            nzbDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            setPrefs = true;
        }
        if (!nzbDir.exists()) {
            // noinspection ResultOfMethodCallIgnored
            nzbDir.mkdirs();
        }

        String queueDirPref = prefs.getString("nzbQueueFolder", "");
        File queueDir;
        if (!queueDirPref.equals("") && ViewUtils.ensureWritableDir(queueDirPref)) {
            queueDir = new File(queueDirPref);
        } else {
            queueDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            setPrefs = true;
        }
        if (!queueDir.exists()) {
            // noinspection ResultOfMethodCallIgnored
            queueDir.mkdirs();
        }

        String downloadDirPref = prefs.getString("nzbDownloadDirectory", "");
        File downloadDir;
        if (!downloadDirPref.equals("") && ViewUtils.ensureWritableDir(downloadDirPref)) {
            downloadDir = new File(downloadDirPref);
        } else {
            downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "nzbdownload");
            setPrefs = true;
        }
        if (!downloadDir.exists()) {

            // noinspection ResultOfMethodCallIgnored
            downloadDir.mkdirs();

        }
        String timeStr3 = "";
        // For a non-full version, date3 raises setPrefs when it is empty, unparsable, or later
        // than now, for example a stored value one day ahead of the current clock.
        if (!PremiumCheck.fullVersion) { // trial versions: validate the stored first-run time
            timeStr3 = prefs.getString("date3", "");
            if (timeStr3.equals("")) {
                setPrefs = true;
            } else {


                long timeL3 = 0;

                try {
                    timeL3 = Long.parseLong(timeStr3);
                } catch (NumberFormatException e) {
                    Log.e("sic.nzb.app.FragmentTabsPager", "error", e);  // check long value
                    setPrefs = true;
                }
                if (timeL3 > System.currentTimeMillis()) {

                    setPrefs = true;
                }
            }

        }

        // Update preferences
        if (setPrefs) {
            SharedPreferences.Editor editor = prefs.edit();

            if (nzbDirPref.equals("") || !ViewUtils.ensureWritableDir(nzbDirPref)) {
                editor.putString("nzbDirectory", nzbDir.getAbsolutePath());
            }
            if (downloadDirPref.equals("") || !ViewUtils.ensureWritableDir(downloadDirPref)) {
                editor.putString("nzbDownloadDirectory", downloadDir.getAbsolutePath());
            }
            if (prefs.getString("cacheDirectory", null) == null || !ViewUtils.ensureWritableDir(cacheDirPref)) {
                editor.putString("cacheDirectory", cacheDir.getAbsolutePath());
            }

            if (queueDirPref.equals("") || !ViewUtils.ensureWritableDir(queueDirPref)) {
                editor.putString("nzbQueueFolder", queueDir.getAbsolutePath());
            }
            if (timeStr3.equals("")) {
                editor.putString("date3", "" + (System.currentTimeMillis()));
            }
            editor.apply();
        }

    }



    /**
     * Plain message dialog whose OK button is handled by DismissHandler(1); it does not finish the
     * activity.
     */
    public void showMessageDialog(String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.OK, new DismissHandler(1));
        builder.create();
        builder.show();
    }

    /**
     * Static nested class, as the fragment manager needs to recreate it without an outer instance.
     * Its arguments must hold "fileName", which the Yes handler receives together with this
     * fragment.
     */
    public static class DownloadConfirmFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String fileName = getArguments().getString("fileName");
            getArguments().getString("analyticsPage");
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            StringBuilder sb = new StringBuilder();
            sb.append(getResources().getString(R.string.downloaded)).append(". ")
                    .append(getResources().getString(R.string.startDownloading));
            builder.setTitle(sb.toString());
            ClickHandler startHandler = new ClickHandler(4);
            startHandler.owner = this;
            startHandler.payload = fileName;
            builder.setPositiveButton(R.string.yes, startHandler);
            builder.setNegativeButton(R.string.no, new DismissHandler(2));
            return builder.create();
        }
    }

}
