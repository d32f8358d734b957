package sic.nzb.app;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.openintents.filemanager.FileManagerActivity;

import unnamed.ActionBarDelegate;
import unnamed.ActionBarHost;
import unnamed.ActionSurface;
import unnamed.AdapterObserver;
import unnamed.AlertDialogBuilder;
import unnamed.AlertDialogParams;
import unnamed.AppStyleables;
import unnamed.ArrowToggleDrawable;
import unnamed.BackEntry;
import unnamed.BackendConfigProvider;
import unnamed.BarMessage;
import unnamed.BaseActivity;
import unnamed.BaseDialogFragment;
import unnamed.ClickHandler;
import unnamed.ConvertFunction;
import unnamed.DialogCancelFinisher;
import unnamed.DismissHandler;
import unnamed.DonateAction;
import unnamed.DrawerToggle;
import unnamed.Evaluator2;
import unnamed.FallbackFunction;
import unnamed.FileUtils2;
import unnamed.InsetsHelper;
import unnamed.NavigationClickListener;
import unnamed.NzbSetup;
import unnamed.PermissionAction;
import unnamed.PremiumCheck;
import unnamed.Preconditions2;
import unnamed.RecyclerAdapterBase;
import unnamed.SafeParcelWriter;
import unnamed.SdCardMover;
import unnamed.TabPagerAdapter;
import unnamed.TabPagerMediator;
import unnamed.ThemeHelper;
import unnamed.Unreachable;
import unnamed.UpdateCheckTask;
import unnamed.UpdateClient;
import unnamed.UpdateResultHandler;
import unnamed.ViewHelper;
import unnamed.ViewPagerTabSelector;
import unnamed.ViewUtils;
import unnamed.WeakPageCallback;
import unnamed.WindowDecorHelper;

public class FragmentTabsPager extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    public PremiumCheck appConfig;

    /**
     * These fields are static, so a recreated activity overwrites the previous instance's values.
     */
    public static ViewPager2 pager;
    public TabPagerAdapter pagerAdapter;
    public static SharedPreferences prefs;
    public static Uri intentUri;
    public static String savedString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        getBackDispatcher().addCallback(this, new BackEntry(this));

        // The layout draws behind transparent system bars. The pager's insets listener handles the
        // resulting overlap.
        WindowDecorHelper.setDecorFits(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        FirebaseAnalytics.getInstance(this); //initialize Firebase Analytics

        appConfig = (PremiumCheck) ((NzbLeech) getApplication()).component.premiumCheck;

        ActivityManager am = (ActivityManager) getSystemService( Context.ACTIVITY_SERVICE );
        Log.i(getClass().getName(), "memoryclass " + am.getMemoryClass());

        // Get preferences
        prefs = getSharedPreferences(NzbSetup.prefsName(this), MODE_PRIVATE);

        // The theme is stored as a string. A non-numeric value makes parseInt throw here.
        int theme = Integer.parseInt(prefs.getString("theme", "-1"));
        ThemeHelper.applyTheme(theme);

        // Set up toolbar
        Toolbar toolbar  = findViewById(R.id.toolbar);
        setSupportToolbar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        DrawerToggle toggle = new DrawerToggle();
        toggle.warned = false;
        if (toolbar != null) {
            BackendConfigProvider toolbarState = new BackendConfigProvider(2);
            toolbarState.toolbar = toolbar;
            toolbarState.navIcon = toolbar.getNavigationIcon();
            toolbarState.navDescription = toolbar.getNavigationContentDescription();
            toggle.delegate = toolbarState;

            NavigationClickListener navListener = new NavigationClickListener(1);
            navListener.toggle = toggle;
            toolbar.setNavigationOnClickListener(navListener);
        } else {
            ActionBarHost actionBarHost = (ActionBarHost) getAppDelegate();
            ActionBarDelegate actionBarDelegate = new ActionBarDelegate(2);
            actionBarDelegate.host = actionBarHost;
            toggle.delegate = actionBarDelegate;
        }
        toggle.drawerLayout = drawer;
        toggle.openRes = R.string.navigation_drawer_open;
        toggle.closeRes = R.string.navigation_drawer_close;

        // Build the drawer arrow from the theme's drawer arrow style
        Context context = toggle.delegate.getThemedContext();
        ArrowToggleDrawable arrow = new ArrowToggleDrawable();
        Paint paint = new Paint();
        arrow.paint = paint;
        arrow.path = new Path();
        arrow.verticalMirror = false;
        arrow.direction = 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        Resources.Theme arrowTheme = context.getTheme();
        // Indexes 0 to 7 below follow the order of AppStyleables.drawerArrowToggle. Reordering
        // that array silently swaps colour, sizes and flags. The array must be recycled once all
        // reads are done.
        TypedArray array = arrowTheme.obtainStyledAttributes(null, AppStyleables.drawerArrowToggle, R.attr.drawerArrowStyle,
                R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        int color = array.getColor(3, 0);
        // Each attribute is applied only when it differs from the current value, and only then is
        // the drawable invalidated.
        if (color != paint.getColor()) {
            paint.setColor(color);
            arrow.invalidateSelf();
        }
        float thickness = array.getDimension(7, 0.0F);
        if (paint.getStrokeWidth() != thickness) {
            paint.setStrokeWidth(thickness);
            // The cut is cos(ARROW_HEAD_ANGLE) times half the stroke width, so it tracks
            // thickness. A 4 px stroke gives cos(ARROW_HEAD_ANGLE) * 2.
            arrow.maxCutForBarSize = (float) (Math.cos(ArrowToggleDrawable.ARROW_HEAD_ANGLE) * (thickness / 2.0F));
            arrow.invalidateSelf();
        }
        boolean spin = array.getBoolean(6, true);
        if (arrow.spin != spin) {
            arrow.spin = spin;
            arrow.invalidateSelf();
        }
        // The bar gap is rounded to whole pixels, so 5.5 px becomes 6.
        float barGap = Math.round(array.getDimension(5, 0.0F));
        if (barGap != arrow.barGap) {
            arrow.barGap = barGap;
            arrow.invalidateSelf();
        }
        arrow.size = array.getDimensionPixelSize(4, 0);
        arrow.barLength = Math.round(array.getDimension(2, 0.0F));
        arrow.arrowHeadLength = Math.round(array.getDimension(0, 0.0F));
        arrow.arrowShaftLength = array.getDimension(1, 0.0F);
        array.recycle();
        toggle.arrowDrawable = arrow;
        toggle.delegate.loadUpIndicator();

        drawer.addDrawerListener(toggle);
        // If the drawer is already open, for example after recreation, the arrow starts fully
        // turned (1) instead of as a hamburger (0).
        toggle.setPosition(drawer.isDrawerOpen(GravityCompat.START) ? 1f : 0f);
        // The description names what a tap will do: "close" while the drawer is open, "open"
        // otherwise.
        int contentDesc = drawer.isDrawerOpen(GravityCompat.START) ? R.string.navigation_drawer_close : R.string.navigation_drawer_open;
        ActionSurface surface = toggle.delegate;
        // The warning is logged at most once per toggle, because the flag is set right after.
        if (!toggle.warned && !surface.isActive()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.warned = true;
        }
        surface.attach(toggle.arrowDrawable, contentDesc);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // fill global app instance
        NzbLeech appState = ((NzbLeech) getApplicationContext());
        // Zero means unset, so only the first activity instance records its hash. Later
        // recreations keep that first value.
        if (appState.ownerHash == 0) {
            appState.ownerHash = this.hashCode();
        }

        pagerAdapter = new TabPagerAdapter(this, getFragmentRegistry(), this.lifecycleRegistry);

        pager = (ViewPager2) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        // Up to two pages on each side of the current one stay created.
        pager.setOffscreenPageLimit(2);
        Unreachable insetsListener = new Unreachable(21);
        WeakHashMap animatorMap = ViewHelper.animatorMap;
        InsetsHelper.setOnApplyWindowInsetsListener(pager, insetsListener);

        // Link the tabs with the pager
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        TabPagerMediator mediator = new TabPagerMediator();
        mediator.tabLayout = tabLayout;
        mediator.viewPager = pager;
        // The mediator checks run in this order: not yet attached, then an adapter present. The
        // adapter was set a few lines above.
        if (mediator.attached) {
            Preconditions2.illegalState("TabLayoutMediator is already attached");
            return;
        }
        mediator.adapter = pager.getAdapter();
        if (mediator.adapter == null) {
            Preconditions2.illegalState("TabLayoutMediator attached before ViewPager2 has an adapter");
            return;
        }
        mediator.attached = true;
        WeakPageCallback pageCallback = new WeakPageCallback();
        // A weak reference keeps the pager callback from holding the tab layout alive.
        pageCallback.tabLayoutRef = new WeakReference<>(tabLayout);
        pageCallback.scrollState = 0;
        pageCallback.previousScrollState = 0;
        pager.registerOnPageChangeCallback(pageCallback);
        ViewPagerTabSelector tabSelector = new ViewPagerTabSelector();
        tabSelector.viewPager = pager;
        tabLayout.addOnTabSelectedListener(tabSelector);
        AdapterObserver adapterObserver = new AdapterObserver(2);
        adapterObserver.mediator = mediator;
        ((RecyclerAdapterBase) mediator.adapter).observable.registerObserver(adapterObserver);
        mediator.populateTabs();
        // The tab indicator is moved to the pager's current page right away.
        tabLayout.setScrollPosition(pager.getCurrentItem(), 0.0F, true, true, true);

        SharedPreferences eulaPrefs = getSharedPreferences("eula", MODE_PRIVATE);
        // Storage setup runs only after the EULA is accepted. Refusing or cancelling the dialog
        // finishes the activity.
        if (!eulaPrefs.getBoolean("eula.accepted_v2", false)) {

            AlertDialogBuilder ad = new AlertDialogBuilder(this);
            AlertDialogParams params = (AlertDialogParams) ad.params;
            ad.setTitle(R.string.eula_title);
            ad.setPositiveButton(R.string.eula_accept, (dialog, which) -> {
                SharedPreferences.Editor editor = eulaPrefs.edit();
                editor.putBoolean("eula.accepted_v2", true);
                editor.apply();
                ensureStorageSetup();
            });
            ad.setNegativeButton(R.string.eula_refuse, (dialog, which) -> finish());
            DialogCancelFinisher cancelFinisher = new DialogCancelFinisher();
            cancelFinisher.activity = this;
            params.onCancelListener = cancelFinisher;

            // Read EULA from file
            CharSequence eulaText;
            BufferedReader in = null;
            try {
                InputStream eula = getAssets().open("EULA");
                in = new BufferedReader(new InputStreamReader(eula));
                StringBuilder buf = new StringBuilder();
                String str;
                while ((str = in.readLine()) != null) {
                    // The newline is re-appended, because readLine strips it.
                    buf.append(str).append('\n');
                }
                eulaText = buf;
            } catch (IOException e) {
                // If the asset cannot be read, the dialog still shows, with an empty message.
                eulaText = "";
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
            params.message = eulaText;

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

            // On page 2, Back first walks the file manager's own back stack. Only when that is
            // empty does the default handling apply.
            if (pager.getCurrentItem() == 2) {
                FileManagerActivity activity = (FileManagerActivity) pagerAdapter.getItem(2);
                if (activity != null && activity.backStackDepth > 0) {
                    activity.navigateBack();
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the latest intent's data is kept. It is static, so it outlives this activity
        // instance.
        intentUri = intent.getData();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Request code 0 is the notification permission request. It counts as granted only when
        // exactly one result is returned and it is granted.
        if (requestCode == 0) {

            Log.i(getClass().getName(), "Received response for Notification permission request.");

            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(getClass().getName(), "Notification permission has now been granted. Showing preview.");
            } else {
                Log.i(getClass().getName(), "Notification permission was NOT granted.");
                BarMessage snackbar = BarMessage.make(pager, "Show download progress in notification.", 0);
                PermissionAction action = new PermissionAction(0);
                action.activity = this;
                snackbar.addCallback(action);
                snackbar.show();
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A failed tree-access grant turns off SD-card root moving, so later setup does not depend
        // on it.
        if (requestCode == 8273) {
            if (!FileUtils2.processSafResult(requestCode, data, this).granted) {
                getSharedPreferences(NzbSetup.prefsName(this), 0).edit().putBoolean("moveSdCardRoot", false).apply();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trial handling runs only when the premium check is enabled and this is not the full
        // version.
        if (appConfig.enabled) {
            if (!PremiumCheck.fullVersion && FileUtils2.isPremium(prefs)) {

                // Check for trial end
                boolean trialEndShown = prefs.getBoolean("trialExpiredShown2", false);

                // The premium feature reset runs once. The "trialExpiredShown2" flag written
                // afterwards stops it from repeating on later resumes.
                if (!trialEndShown) {
                    SharedPreferences.Editor prefsEdit = prefs.edit();
                    prefsEdit.putBoolean("queueNzbs", false);
                    prefsEdit.putBoolean("parRepair", false);
                    prefsEdit.putBoolean("extractFiles", false);
                    prefsEdit.putBoolean("deleteArchives", false);
                    prefsEdit.putString("speedLimit", "0");
                    // Indices 2 to 6 inclusive disable five servers. Server 1 stays enabled but is
                    // capped at 4 connections.
                    for (int i = 2; i <= 6; i++) {
                        prefsEdit.putBoolean(Preferences.fillIndexedKey(i, "server_x_Enabled"), false);
                    }
                    prefsEdit.putInt(Preferences.fillIndexedKey(1, "serverV2_x_Connections"), 4);
                    prefsEdit.apply();

                    showMessageDialog(getString(R.string.trial_expired));

                    prefsEdit = prefs.edit();
                    prefsEdit.putBoolean("trialExpiredShown2", true);
                    prefsEdit.apply();

                    BarMessage snackbar = BarMessage.make(pager, "Donate to enable all features.", -2);
                    snackbar.addCallback(new DonateAction());
                    snackbar.show();
                }
            } else if (!PremiumCheck.fullVersion && !FileUtils2.isPremium(prefs)) {
                BarMessage.makeFromResource(pager, R.string.after_7_days_premium_will_expire, 0).show();
            }

        }

        // Check for updates asynchronously
        Evaluator2 checker = new Evaluator2(this);
        SharedPreferences updatePrefs = (SharedPreferences) checker.prefs;
        CompletableFuture future;
        if (!updatePrefs.getBoolean("update_check_enabled", true)) {
            Log.d("UpdateManager", "Update checking is disabled");
            future = CompletableFuture.completedFuture(null);
        } else {
            long lastCheck = updatePrefs.getLong("last_update_check", 0L);
            long intervalHours = updatePrefs.getLong("update_check_interval_hours", 24L);
            // A never-stored last check of 0 always passes. With the default 24 hours the
            // threshold is 86,400,000 ms. A clock set backwards gives a negative difference, so
            // the check is skipped.
            if (System.currentTimeMillis() - lastCheck >= TimeUnit.HOURS.toMillis(intervalHours)) {
                Log.i("UpdateManager", "Checking for updates...");
                UpdateClient client = (UpdateClient) checker.client;
                UpdateCheckTask task = new UpdateCheckTask(0);
                task.client = client;
                CompletableFuture fetch = CompletableFuture.supplyAsync(task, (ExecutorService) client.executor);
                ConvertFunction convert = new ConvertFunction(1);
                convert.checker = checker;
                future = fetch.thenApply(convert);
            } else {
                Log.d("UpdateManager", "Not enough time has passed since last update check");
                future = CompletableFuture.completedFuture(null);
            }
        }

        UpdateResultHandler resultHandler = new UpdateResultHandler(1);
        resultHandler.activity = this;
        // Disabled and too-soon paths still reach the handler, with a completed null result.
        future.thenAccept(resultHandler).exceptionally(new FallbackFunction(18));
    }

    public void ensureStorageSetup() {
        Log.i(getClass().getName(), "Checking permission.");

        // Reset SD card setting if invalid
        if (prefs.getBoolean("moveSdCardRoot", false)) {
            SharedPreferences internal = getSharedPreferences("nobackup", 0);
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
            BarMessage snackbar = BarMessage.make(pager, "Nzb Leech needs all files access to work", -2);
            PermissionAction action = new PermissionAction(1);
            action.activity = this;
            snackbar.addCallback(action);
            snackbar.show();
        } else {
            Log.i(getClass().getName(), "WRITE STORAGE permission has already been granted.");
        }


        // This is a process-wide system property. It must be set before any SAX parser is created
        // through the driver lookup.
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

        // Both read and write access are required. Read-only media also aborts, which skips
        // directory setup and the date3 check.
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
        // A stored directory is used only if it is non-empty and writable. Otherwise a default is
        // chosen and the preferences are marked for rewrite.
        if (!cacheDirPref.equals("") && ViewUtils.ensureWritableDir(cacheDirPref)) {
            cacheDir = new File(cacheDirPref);
        } else {
            // The cache defaults to "nzbcache" under the app's external files directory. NZB and
            // queue folders default to public Downloads, and downloads to Downloads/nzbdownload.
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
        // date3 is missing, unparsable or later than now in any of these cases, and each sets
        // setPrefs.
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

            // Each entry is rechecked, so only empty or unwritable paths are overwritten and valid
            // custom folders are kept.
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
            // timeStr3 stays empty for the full version, so date3 is stamped whenever setPrefs is
            // true.
            if (timeStr3.equals("")) {
                editor.putString("date3", "" + (System.currentTimeMillis()));
            }
            editor.apply();
        }

    }



    public void showMessageDialog(String msg) {

        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        ((AlertDialogParams) builder.params).message = msg;
        builder.setPositiveButton(R.string.OK, new DismissHandler(1));
        builder.create();
        builder.show();
    }

    /**
     * Asks whether to start downloading the file named in the "fileName" argument.
     */
    public static class DownloadConfirmFragment extends BaseDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String fileName = arguments.getString("fileName");
            arguments.getString("analyticsPage");
            AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());

            StringBuilder sb = new StringBuilder();
            sb.append(getResources().getString(R.string.downloaded)).append(". ")
                    .append(getResources().getString(R.string.startDownloading));
            ((AlertDialogParams) builder.params).title = sb.toString();
            ClickHandler startHandler = new ClickHandler(4);
            startHandler.fragment = this;
            startHandler.fileName = fileName;
            builder.setPositiveButton(R.string.yes, startHandler);
            builder.setNegativeButton(R.string.no, new DismissHandler(2));
            return builder.create();
        }
    }

}
