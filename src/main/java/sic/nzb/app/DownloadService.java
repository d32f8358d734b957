/*
 * Runs downloads of queued NZB records in an IntentService. onHandleIntent waits for any earlier
 * run to end, takes the client Messenger from the intent and calls runDownload. When asked, it
 * then keeps polling a queue folder and RSS feeds for more nzb files. runDownload connects,
 * derives the target folder, totals sizes and checks free space. downloadNzb then runs download
 * threads and a decode worker, joins split files, verifies with par2, extracts, moves files and
 * may start the next queued nzb. Progress is kept in ProgressTracker's static maps by
 * updateProgress and sent to the client by postUpdate. The static flags stopping, working and
 * watching coordinate the worker thread with onDestroy.
 */
package sic.nzb.app;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.StatFs;
import android.util.Log;
import android.util.SparseArray;
import android.widget.LinearLayout;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import org.apache.commons.io.FileUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.mcsoxford.rss.RSSReaderException;

import sic.nzb.lib.client.NNTPConnectionException;
import sic.nzb.lib.client.NoServersException;
import sic.nzb.lib.client.NzbLeechSSLException;

import unnamed.TorrentResultParser;
import unnamed.NzbFile;
import unnamed.DownloadSession;
import unnamed.NzbScanner;
import unnamed.Bucket;
import unnamed.StatusUpdater;
import unnamed.Patterns;
import unnamed.FileUtils2;
import unnamed.DownloadThread;
import unnamed.ConfigHolder2;
import unnamed.RssItem;
import unnamed.Strings;
import unnamed.SdCardMover;
import unnamed.ArchiveExtractor;
import unnamed.NzbLoadTask;
import unnamed.RssResult;
import unnamed.PremiumCheck;
import unnamed.CacheCleaner;
import unnamed.NzbSegment;
import unnamed.NntpServerRegistry;
import unnamed.NzbSetup;
import unnamed.NntpDownloader;
import unnamed.ArticleCache;
import unnamed.ProgressTracker;
import unnamed.ProgressRecord;
import unnamed.RecordIndex;
import unnamed.RssSite;
import unnamed.SpeedMeter;
import unnamed.ProgressEntry;
import unnamed.NzbStore;
import unnamed.SplitFileJoiner;
import unnamed.DownloadCallback;
import unnamed.Preconditions2;
import unnamed.ArchiveNameCheck;
import unnamed.DownloadQueue;
import unnamed.DownloadWorker;
import unnamed.DownloadRequest;
import unnamed.KeyedItem;
import unnamed.ParFile;
import unnamed.ViewUtils;
import unnamed.DownloadStats;
import unnamed.ServiceLocator;
import unnamed.NzbDownloader;
import unnamed.RssReader;

/**
 * Thread to handle incoming intents.  This is where the downloading is initiated.
 */
public class DownloadService extends IntentService {

    /**
     * Also names the IntentService worker thread through the constructor's super call.
     */
    private static final String TAG = "DownloadService";
    public static final int INITIAL_STATE;
    /**
     * Average bytes per second since the speed meter started, written by updateSpeed; volatile so
     * readers on other threads see the latest value.
     */
    public volatile float speed;
    /**
     * Bytes counted in the meter's current second, or 0 when that second is no longer the present
     * one.
     */
    public volatile float lastSpeed;
    /**
     * Only ever increased, in runDownload: each pending record's segment count plus its missing
     * part numbers, so it covers every part number the nzb implies.
     */
    public int totalParts;
    /**
     * Sum of the part numbers skipped inside each file's segment list, added in runDownload.
     */
    public int missingParts;
    /**
     * Six one-second slots read and updated by updateSpeed.
     */
    public final SpeedMeter speedMeter;
    /**
     * Bytes passed to addBytes since runDownload last reset it, whatever their id.
     */
    public long bytesRead;
    /**
     * Only id-4 bytes not flagged as skipped.
     */
    public long downloadedBytes;
    /**
     * Only id-4 bytes flagged as skipped.
     */
    public long ignoredBytes;
    /**
     * Full size of all pending records, par files in their cached lists included, set in
     * runDownload; unlike the free-space check it ignores files already on disk.
     */
    public long totalBytes;
    /**
     * Client to report to; null when the intent carried a Boolean instead. postUpdate only sends
     * while it is set, and processQueue only waits for the load result while it is null.
     */
    public static Messenger messenger;
    public NotificationCompat.Builder notificationBuilder;
    public Notification notification;
    public NotificationManager notificationManager;
    public PowerManager.WakeLock wakeLock;
    public WifiManager.WifiLock wifiLock;
    /**
     * -1 until acquireWifiLock finds the active network on Wi-Fi and sets 1; reconnectWifi only
     * acts on 1.
     */
    public static int wifiState = -1;
    /**
     * Holds the thread lists, server registry and prefs of the current run; its mode starts at -1
     * until downloadNzb copies the application mode into it.
     */
    public final DownloadSession downloadSession;
    /**
     * Passed unchanged to each NzbLoadTask started by verifyFiles.
     */
    public static LinearLayout progressView;
    /**
     * First service created; later instances leave it alone. It is the lock for working and
     * activeCount and the target of resendStatus.
     */
    public static DownloadService instance;
    /**
     * Set by onDestroy to make the dispatch, par2 and watch loops end; cleared when onHandleIntent
     * starts a new run.
     */
    public static boolean stopping;
    /**
     * True while runDownload runs, written under the instance lock; onHandleIntent and the watch
     * loop wait for it to drop.
     */
    public static boolean working;
    /**
     * True while onHandleIntent is in its watch loop; an intent arriving then returns at once.
     */
    public static boolean watching;
    public SharedPreferences prefs;

    /**
     * Decremented by decrementActive and held at zero or above.
     */
    public static int activeCount;
    /**
     * Path of the par2 executable in the native library folder, set in onCreate and run by
     * runPar2.
     */
    public static String par2Path;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Sets up the meter slots and a session in mode -1; prefs, notifications and the tracker maps
     * only exist once onCreate has run.
     */
    public DownloadService() {
        super(TAG);
        SpeedMeter meter = new SpeedMeter();
        meter.secondStamps = new long[6];
        meter.secondBytes = new long[6];
        // one slot per second, ending with the current second
        long now = System.currentTimeMillis() / 1000L;
        // With now at 1000 the stamps become 995, 996, 997, 998, 999, 1000, filled from the last
        // slot downwards.
        for (int i = 5; i >= 0; i--) {
            meter.secondStamps[i] = now;
            now -= 1L;
        }
        speedMeter = meter;
        bytesRead = 0L;
        totalBytes = 0L;
        DownloadSession session = new DownloadSession();
        session.mode = -1;
        downloadSession = session;
    }

    /**
     * Returns the path of a par file of the current bucket that is ready to use: one whose
     * completed count equals its segment count, or that has an output file. Candidates are
     * gathered from the end of the bucket list backwards and the loop keeps the last one, so the
     * first ready file in list order wins; with ready files a.par2 and b.vol00 in that order it
     * returns directory/a.par2. If none is ready the given path comes back unchanged, null
     * included, and verifyBucket then reports success.
     */
    public static String resolveFile(String file, DownloadCallback callback) {
        String resolvedFile = file;
        Bucket bucket = callback.currentBucket;
        String directory = callback.directory;
        List<ParFile> files = new ArrayList<>();
        ArrayList parFiles = bucket.parFiles;
        for (int i = parFiles.size() - 1; i > -1; i--) {
            ParFile parFile = (ParFile) parFiles.get(i);
            if (parFile.completedCount == parFile.segments.size() || parFile.outputFile != null) {
                files.add(parFile);
            }
        }
        for (ParFile f : files) {
            String resolvedPath = directory + "/" + f.fileName;
            // The check only skips an assignment that would change nothing; the result is always
            // the last candidate's path.
            if (!resolvedPath.equals(resolvedFile)) {
                resolvedFile = directory + "/" + f.fileName;
            }
        }
        return resolvedFile;
    }


    /**
     * Records one progress event in ProgressTracker. Keys 4, 5, 9 and 10 update the per-id record
     * map; every other key writes into the status map under that key and returns. Keys 2, 7, 8,
     * 11, 12 and 13 store the text as given, 3 and 14 store only non-null text, and key 6 stores
     * id as a string; any other key is dropped.
     */
    public static void updateProgress(int key, int id, int value, String text) {

        if (key != 4 && key != 5 && key != 10 && key != 9) {
            if (key == 7 || key == 8 || key == 2 || key == 13 || key == 12) {
                ProgressTracker.statusMap.put(key, text);
            } else if (key == 6) {
                ProgressTracker.statusMap.put(key, "" + id);
            } else if (key == 10) {
                ProgressTracker.statusMap.put(key, null);
            } else if (key == 3 || key == 14) {
                if (text != null) {
                    ProgressTracker.statusMap.put(key, text);
                }
            } else if (key == 11) {
                ProgressTracker.statusMap.put(key, text);
            }
            return;
        }
        // A first event for an id creates its record holding the raw value for that key, even for
        // 9 and 10, which otherwise reset to 0.
        ProgressRecord rec = (ProgressRecord) ProgressTracker.records.get(id);
        if (rec == null) {
            rec = new ProgressRecord();
            rec.id = id;
            rec.values = new HashMap<>();
            rec.values.put(key, (long) value);
            ProgressTracker.records.put(id, rec);
            return;
        }
        HashMap values = rec.values;
        // Keys 4 and 5 accumulate: a stored 300 plus a value of 200 gives 500. Keys 9 and 10 set
        // the entry back to 0.
        if (key == 4 || key == 5) {
            if (values.get(key) == null) {
                values.put(key, (long) value);
            } else {
                long current = (Long) values.get(key);
                values.put(key, current + value);
            }
        } else if (key == 10 || key == 9) {
            values.put(key, 0L);
        }
    }

    /**
     * Attaches a new client and replays the tracker's snapshot to it, skipping entries of type
     * -24. Each entry's key is passed as postUpdate's type and its type as the key; with reset the
     * value sent is 0, otherwise the stored value. postUpdate gets its reset flag on, so other
     * types are not recorded again and types 4, 5 and 9 have the value sent subtracted from their
     * stored total. Afterwards snapshot entries keyed 4, 5 or 9 are zeroed. An empty snapshot
     * leaves only the new messenger.
     */
    public synchronized static void resendStatus(Messenger clientMessenger, boolean reset) {
        messenger = clientMessenger;
        ArrayList entries = ProgressTracker.snapshot();
        if (entries.isEmpty()) {
            return;
        }
        for (int i = 0; i < entries.size(); i++) {
            ProgressEntry entry = (ProgressEntry) entries.get(i);
            if (reset && entry.type != -24) {
                instance.postUpdate(entry.key, entry.type, 0L, entry.text, true);
            } else if (!reset && entry.type != -24) {
                instance.postUpdate(entry.key, entry.type, entry.value, entry.text, true);
            }
            if (entry.type != -24) {
                if (entry.key == 4 || entry.key == 5 || entry.key == 9) {
                    entry.value = 0L;
                }
            }
        }
    }

    //update current status
    public synchronized void postUpdate(int type, int key, long value, String text, boolean reset) {
        // With a client, types 4, 5 and 9 first make sure a record exists for key by adding 0,
        // then either subtract value (reset) or record value under id -24; without a client, or
        // for any other type, only non-reset updates reach updateProgress. A reset with value 2048
        // takes 2048 off the stored total.
        if (messenger != null && (type == 4 || type == 5 || type == 9)) {
            updateProgress(type, key, 0, text);
            if (reset) {
                int negative = (int) (0L - value);
                updateProgress(type, key, negative, text);
            } if (!reset) {
                updateProgress(type, -24, (int) value, text);
            }
        } else if (!reset) {
            updateProgress(type, key, (int) value, text);
        }
        if (messenger != null) {
            //round bytes to kilobytes
            if (type == 4 || type == 5 || type == 9) {
                // Byte counts are sent in kilobytes rounded to nearest: 1536 bytes gives 2, 511
                // gives 0.
                int kb = (int) Math.round(value / 1024.0);
                value = kb;
            }
            Message msg = Message.obtain();
            // Numeric types travel in arg1 and arg2, text types in a Bundle under myMessage; any
            // other type still sends the obtained message with only its defaults. A
            // RemoteException, such as one from a client that has gone, is logged and dropped.
            if (type == 4 || type == 5 || type == 6  || type == 9 || type == 10  ) {
                msg.what = type;
                msg.arg1 = key;
                msg.arg2 = (int) value;
            } else if (type == 3 || type == 14 || type == 2 || type == 7 || type == 8 || type == 11 || type == 12 || type == 13) {
                msg.what = type;
                msg.arg1 = key;
                Bundle b = new Bundle();
                b.putString("myMessage", text);
                msg.setData(b);
            } 
            try {
                messenger.send(msg);

            } catch (RemoteException e) {
                Log.w(TAG, "Exception sending message", e);
            }
        }
    }
    
    /**
     * Prepares shared state before any intent is handled: the notification manager, the par2 path
     * and empty tracker maps. Only the first instance becomes instance, so a later service keeps
     * pointing at that first one.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        par2Path = getApplicationInfo().nativeLibraryDir + "/libpar2cmdlinejni.so";
        ProgressTracker.statusMap = new HashMap<>();
        ProgressTracker.records = new HashMap<>();
        if (instance == null) {
            instance = this;
        }
    }

    /**
     * Stops the run from the main thread: stopping makes the worker's loops end, application mode
     * 2 makes downloadNzb skip its rebuild and extraction steps, each download thread is
     * interrupted and the wake and Wi-Fi locks are released.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        stopping = true;
        Log.i(TAG, "onDestroy start");
        // notification is only set by updateNotification after the builder exists, so this guard
        // means updateNotification has a builder; showFinishedNotification nulls it once the
        // ongoing notice is gone.
        if (notification != null) {
            updateNotification("Disconnecting...");
        }
        DownloadSession session = downloadSession;
        ((NzbLeech) getApplicationContext()).mode = 2;
        ArrayList threads = (ArrayList) session.downloadThreads;
        if (threads != null) {
            for (Object thread : threads) {
                ((DownloadThread) thread).interrupt();
            }
        }
        releaseLocks();
        Log.i(TAG, "onDestroy end");

    }

    /**
     * Worker-thread entry for each intent. It spins until the previous run's download-thread and
     * decode-worker lists are empty and working is false, so two runs never overlap, then clears
     * stopping, attaches the client and downloads once. With startNzbMonitor set it stays in a
     * watch loop until stopping, loading and downloading each found nzb one at a time; at the end
     * the application mode is set to 2.
     */
    @Override
    public final void onHandleIntent(Intent intent) {
        Log.i(TAG, "onHandleIntent start busy loop " + this);
        boolean startNzbMonitor = intent.getBooleanExtra("startNzbMonitor", false);
        prefs = getSharedPreferences(NzbSetup.prefsName(this), Context.MODE_PRIVATE);
        if (watching) {
            return;
        }
        DownloadSession session = downloadSession;
        if (session.downloadThreads != null) {
            while (!((ArrayList) session.downloadThreads).isEmpty()) {
            }
        }
        if (session.decodeWorkers != null) {
            while (!((ArrayList) session.decodeWorkers).isEmpty()) {
            }
        }
        while (working) {
        }
        Log.i(TAG, "onHandleIntent start busy loop complete!" + this);
        stopping = false;
        Bundle extras = intent.getExtras();
        // A Boolean in the Messenger extra means no client: messenger becomes null, so postUpdate
        // only records and processQueue waits for load results itself.
        if (!(extras
                .get("sic.nzb.app.DownloadService.Messenger") instanceof Boolean)) {
            messenger = (Messenger) extras
                    .get("sic.nzb.app.DownloadService.Messenger");
        } else {
            messenger = null;
        }
        runDownload();
        NzbScanner scanner = null;

        // The interval preference is in minutes, so the default 5 gives 300000 ms. Sites 1 to 4
        // are created and only enabled ones kept; lastScanTime 0 makes the folder and each site
        // due on the first pass.
        if (startNzbMonitor) {
            watching = true;
            DownloadService service = instance;
            SharedPreferences scannerPrefs = prefs;
            scanner = new NzbScanner();
            scanner.service = service;
            scanner.prefs = scannerPrefs;
            scanner.lastScanTime = 0L;
            scanner.scanInterval = Integer.parseInt(scannerPrefs.getString("nzbDirectoryScanInterval", "5")) * 60000;
            ArrayList rssSites = new ArrayList<>();
            for (int index = 1; index < 5; index++) {
                RssSite site = new RssSite();
                site.prefs = scannerPrefs;
                site.index = index;
                site.lastScanTime = 0L;
                if (site.isEnabled()) {
                    rssSites.add(site);
                }
            }
            scanner.rssSites = rssSites;
            startForegroundNotification();
            updateNotification("Watching for files...");
        }
        // scanner is null only when startNzbMonitor was false, and then watching is still false
        // and this loop never runs.
        while (watching) {
            File[] nzbFiles = null;
            // The folder is scanned only with the nzbDirectorScan preference on and its interval
            // passed; otherwise nzbFiles stays null for this pass.
            if (scanner.prefs.getBoolean("nzbDirectorScan", true)
                    && System.currentTimeMillis() - scanner.lastScanTime > scanner.scanInterval) {
                Log.i("cp0", "Scanning nzb directory for nzb files to download");
                nzbFiles = FileUtils2.listNzbFiles(scanner.prefs.getString("nzbQueueFolder", ""), true);
                scanner.lastScanTime = System.currentTimeMillis();
            }
            List<File> rssFilesList = new ArrayList<>();
            File[] rssFiles = null;
            for (Object site : scanner.rssSites) {
                RssSite rssSite = (RssSite) site;
                if (rssSite.isEnabled() && System.currentTimeMillis() - rssSite.lastScanTime > rssSite.getIntervalMillis()) {
                    // The time is stamped before fetching, so a site that fails still waits a
                    // whole interval before its next try.
                    rssSite.lastScanTime = System.currentTimeMillis();
                    Log.i("cp0", "Scanning rss site " + rssSite.getUrl() + " for nzb files to download with interval " + rssSite.getIntervalMillis());
                    RssResult rssResults;
                    try (RssReader reader = new RssReader()) {
                        rssResults = reader.fetch(rssSite.getUrl());
                        if (rssResults.error != null) {
                            throw new RSSReaderException(rssResults.errorText);
                        }
                    } catch (Exception e) {
                        // Any fetch failure, including an error result turned into
                        // RSSReaderException, skips this site until its next interval.
                        Log.e("cp0","Error parsing rss site", e);
                        continue;
                    }
                    ArrayList resultList = TorrentResultParser.parseResults(rssResults, "N");
                    for (Object result : resultList) {
                        RssItem item = (RssItem) result;
                        // nzbUrl is used unless it is exactly the empty string, in which case
                        // fallbackUrl is taken; a null nzbUrl is passed on as null.
                        String downloadUrl = "";
                        if (!downloadUrl.equals(item.nzbUrl)) {
                            downloadUrl = item.nzbUrl;
                        } else {
                            downloadUrl = item.fallbackUrl;
                        }
                        try {
                            // The nzb is saved under the nzbDirectory preference; a null name
                            // means nothing was stored and nothing is queued.
                            String fileName = NzbDownloader.fetch(downloadUrl, null, scanner.prefs.getString("nzbDirectory", ""));
                            if (fileName != null) {
                                rssFilesList.add(new File(fileName));
                                Log.i("cp0", "downloaded " + new File(fileName).getName());
                            }
                        } catch (IOException e) {
                            Log.e("cp0","Error download nzb from rss", e);
                        }
                    }
                }
            }
            if (!rssFilesList.isEmpty()) {
                rssFiles = rssFilesList.toArray(new File[0]);
            }

            File[] scanFiles = null;
            // Both sources are merged when both found files; three folder files and one feed file
            // give a four-entry array.
            if (nzbFiles != null && rssFiles != null) {
                Stream<File> combined = Stream.concat(Arrays.stream(nzbFiles), Arrays.stream(rssFiles));
                List<File> listFiles = combined.collect(Collectors.toList());
                scanFiles = listFiles.toArray(new File[1]);
            } else if (nzbFiles != null) {
                scanFiles = nzbFiles;
            } else if (rssFiles != null) {
                scanFiles = rssFiles;
            }

            // Each file is loaded on its own: after a one-second pause the loop spins until the
            // application mode reads 5 or 6. Mode 5 downloads it through runDownload, mode 6
            // deletes the file. It then polls each second until working is false and restores the
            // watching notification.
            if (scanFiles != null) {
                for (File file: scanFiles) {
                    File[] processFiles = new File[1];
                    processFiles[0] = file;
                    scanner.service.verifyFiles(processFiles);
                    //check if downloading or not
                    NzbLeech app = (NzbLeech) scanner.service.getApplicationContext();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        Log.e("cp0", "InterruptedException", e);
                        Thread.currentThread().interrupt();
                    }
                    while ((app.mode != 5) && (app.mode != 6)) {
                        Log.i("cp0", "stuck in loop");
                    }
                    if (app.mode == 5) {
                        scanner.service.runDownload();
                    } else if (app.mode == 6) {
                        file.delete();
                    }
                    while (working) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            Log.e("cp0", "InterruptedException", e);
                            Thread.currentThread().interrupt();
                        }
                    }
                    scanner.service.startForegroundNotification();
                    scanner.service.updateNotification("Watching for files...");
                }
            }
            // While not stopping, each pass ends with a one-second sleep; once stopping is set,
            // watching is cleared and the loop ends.
            if (!stopping) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }
            watching = false;
            break;
        }
        // Mode 2 after the intent is done; downloadNzb reads mode 2 as a reason to skip
        // post-processing.
        NzbLeech app = (NzbLeech) getApplicationContext();
        app.mode = 2;
    }

    /**
     * Starts the next nzb from the queue folder once a download is done. All queued files go to
     * verifyFiles together. Only with no client attached does it wait for the application mode to
     * read 5 or 6: 5 runs runDownload, 6 deletes the first listed file and recurses to take the
     * next. With a client attached it returns after starting the load. No files, or stopping,
     * shows the finished notification instead. Queued downloads can thus run nested inside the
     * previous downloadNzb call.
     */
    public final void processQueue(NzbLeech app) {
        String nzbQueueDirectory = prefs.getString("nzbQueueFolder", "");
        File[] nzbFiles = FileUtils2.listNzbFiles(nzbQueueDirectory,true);
        if (nzbFiles != null && !stopping) {
            verifyFiles(nzbFiles);
            if (messenger == null) {
                while ((app.mode != 5) && (app.mode != 6)) {
                }
                if (app.mode == 5) {
                    runDownload();
                } else if (app.mode == 6) {
                    nzbFiles[0].delete();
                    processQueue(app);
                }
            }
        } else {
            //No more files
            showFinishedNotification(false);
        }
    }

    /**
     * Called with true on a stop and with false when a download or the queue is done.
     */
    public final void showFinishedNotification(boolean stopped) {
        // The ongoing notification (id 1) is always cancelled. The finished notification (id 2) is
        // only posted when not stopping, and shows app.downloadLabel as its text.
        notificationManager.cancel(1);
        int NOTIFICATION_ID = 2;
        String notificationChannelId = "nzbLeechOngoingNotificationChannelId";
        if (!stopped) {
            // Nulling notification makes onDestroy skip posting Disconnecting onto a notice that
            // has just been cancelled.
            notification = null;
            NzbLeech app = (NzbLeech) getApplicationContext();
            String label = app.downloadLabel;
            NotificationCompat.Builder finishedBuilder = new NotificationCompat.Builder(this, notificationChannelId);
            finishedBuilder.setSmallIcon(R.drawable.ic_download_done_24dp);
            finishedBuilder.setContentTitle(getString(R.string.nzbLeech_app_name));
            finishedBuilder.setAutoCancel(true);
            finishedBuilder.setColorized(true);
            finishedBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            finishedBuilder.setContentText(label);
            finishedBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            // Tapping opens FragmentTabsPager with its parent stack; the pending intent is
            // immutable.
            Intent intent = new Intent(this, FragmentTabsPager.class);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(new ComponentName(this, FragmentTabsPager.class));
            stackBuilder.addNextIntent(intent);
            finishedBuilder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE));
            Notification finishedNotification = finishedBuilder.build();
            notificationManager.notify(NOTIFICATION_ID, finishedNotification);
        }
    }

    /**
     * Downloads one record into directory and finishes it. It takes the wake and Wi-Fi locks, goes
     * foreground, resets the tracker maps and sets application mode 1. Then it runs the dispatch
     * loop, waits for download threads, disconnects and stops decode workers. Joining, list
     * rebuild, verification and extraction follow unless stopping or cancelled, and finally
     * counting, the nzb move, the media scan and the next queued nzb. Expects runDownload to have
     * set the session's prefs and server registry.
     */
    public final void downloadNzb(RecordIndex record, int currentIndex, String directory) {
        NzbLeech app = (NzbLeech) getApplicationContext();
        app.downloadLabel = record.label;
        PowerManager pm = (PowerManager) getApplication().getSystemService(Context.POWER_SERVICE);
        if (wakeLock == null) {
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Nzb:power lock");
            // Each download acquires it again, and onDestroy releases it once.
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire();
        // Only takes a lock when the active network is Wi-Fi.
        acquireWifiLock();
        startForegroundNotification();
        DownloadCallback callback = new DownloadCallback(this, record, directory, currentIndex);
        app.mode = 1;
        // Fresh maps so progress of an earlier record does not carry into this one.
        ProgressTracker.statusMap = new HashMap<>();
        ProgressTracker.records = new HashMap<>();
        Log.i(TAG, "starting download " + record.label);
        DownloadSession session = downloadSession;
        // mkdir creates only the last folder level and its result is unchecked, so an existing
        // folder is simply reused.
        new File(directory).mkdir();
        if (!stopping) {
            session.downloadThreads = new ArrayList<>();
            session.decodeWorkers = new ArrayList<>();
            // A single decode worker is started; idle and shutdown start false, and the stop loop
            // below sets shutdown only under its lock.
            DownloadWorker decoder = new DownloadWorker();
            decoder.lock = new Object();
            decoder.idle = false;
            decoder.shutdown = false;
            decoder.usedNames = new ArrayList<>();
            decoder.service = this;
            decoder.setName("Decode");
            ((ArrayList) session.decodeWorkers).add(decoder);
            decoder.setPriority(5);
            decoder.start();
            session.mode = app.mode;
            // The status updater's name is the nzbDownloadDirectory preference, with -1 MB when
            // unset.
            String downloadDirectory = ((SharedPreferences) session.prefs).getString("nzbDownloadDirectory", "-1 MB");
            StatusUpdater statusUpdater = new StatusUpdater();
            statusUpdater.stopped = false;
            statusUpdater.service = this;
            statusUpdater.name = downloadDirectory;
            boolean release = false;
            boolean finished = false;
            // Dispatch loop. Each pass tries to take a free server-1 connection and, with one and
            // fewer threads than registry.limits, starts a DownloadThread for the next request. No
            // request left marks the end; a connection that cannot be used is handed back.
            // checkThreads runs every pass, and the loop ends when stopping is set or requests run
            // out.
            while (!stopping) {
                NntpServerRegistry registry = (NntpServerRegistry) session.serverRegistry;
                // take a free connection of server 1; its permit stays acquired when one is found
                NntpDownloader downloader;
                // This labeled block takes a free connection to server 1. If server 1 has no
                // semaphore, downloader ends up null. Otherwise one permit is acquired and the
                // downloaders are scanned for one that is not in use and belongs to server 1. A
                // match is marked in use and keeps its permit. If the scan finds nothing, the
                // permit is released; an interrupted wait took none. Either way downloader is set
                // to null, so permits only stay taken by downloaders marked in use.
                acquire: {
                    free: {
                        try {
                            if (((SparseArray) registry.semaphores).get(1) == null) {
                                break free;
                            }
                            ((Semaphore) ((SparseArray) registry.semaphores).get(1)).acquire();
                            int index = 0;
                            while (index < ((ArrayList) registry.inner).size()) {
                                NntpDownloader candidate = (NntpDownloader) ((ArrayList) registry.inner).get(index);
                                synchronized (candidate) {
                                    if (!candidate.isActive && candidate.connectionId == 1) {
                                        candidate.isActive = true;
                                        downloader = candidate;
                                        break acquire;
                                    }
                                    index++;
                                }
                            }
                        } catch (InterruptedException e) {
                            Log.e((String) registry.stringRef, "hanging", e);
                            Thread.currentThread().interrupt();
                            break free;
                        }
                        ((Semaphore) ((SparseArray) registry.semaphores).get(1)).release();
                    }
                    downloader = null;
                }
                // With no free connection no thread starts, and the loop tries again on the next
                // pass.
                if (downloader != null && ((ArrayList) session.downloadThreads).size() < ((Integer) registry.limits).intValue()) {
                    // null means the callback has nothing more to hand out; the connection taken
                    // for it is released and the loop ends.
                    DownloadRequest request = callback.nextRequest();
                    if (request != null) {
                        NntpServerRegistry threadRegistry = (NntpServerRegistry) session.serverRegistry;
                        DownloadThread thread = new DownloadThread();
                        // The thread is named after the connection's log tag and the segment's
                        // message id.
                        thread.setName(downloader.logTag + ((NzbSegment) request.segment).messageId);
                        thread.service = this;
                        thread.client = threadRegistry;
                        thread.request = request;
                        thread.connection = downloader;
                        thread.callback = callback;
                        thread.start();
                        ((ArrayList) session.downloadThreads).add(thread);
                        // The status updater is started once, with the first thread; if no thread
                        // ever starts it is never run.
                        if (!statusUpdater.isAlive()) {
                            statusUpdater.start();
                            Log.i(DownloadSession.class.getName(), "starting uiupdatethread");
                        }
                    } else {
                        release = true;
                        finished = true;
                    }
                } else if (downloader != null) {
                    release = true;
                }
                session.checkThreads(this);
                if (release) {
                    ((NntpServerRegistry) session.serverRegistry).releaseServer(downloader);
                    release = false;
                }
                if (finished) {
                    break;
                }
            }
            // Waits for running threads, calling checkThreads once a second until the list is
            // empty.
            while (!((ArrayList) session.downloadThreads).isEmpty()) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                session.checkThreads(this);
            }
            NntpServerRegistry registry = (NntpServerRegistry) session.serverRegistry;
            // Every still-connected connection is marked free and disconnected, and one permit of
            // its server's semaphore is released.
            for (Object item : (ArrayList) registry.inner) {
                NntpDownloader downloader = (NntpDownloader) item;
                if (downloader.client.isConnected()) {
                    downloader.isActive = false;
                    downloader.disconnect(this);
                    ((Semaphore) ((SparseArray) registry.semaphores).get(downloader.connectionId)).release();
                }
            }
            // Decode workers are stopped only once they report idle and the queue is empty, so
            // queued decoding finishes first. The list is polled every second until all have been
            // interrupted, joined and removed.
            while (!((ArrayList) session.decodeWorkers).isEmpty()) {
                ArrayList done = new ArrayList<>(((ArrayList) session.decodeWorkers).size());
                for (Object item : (ArrayList) session.decodeWorkers) {
                    DownloadWorker worker = (DownloadWorker) item;
                    boolean idle;
                    // Checked and stopped under the worker's lock, so a worker that has just taken
                    // a job sees the stop before it writes that job.
                    synchronized (worker.lock) {
                        idle = worker.idle && DownloadQueue.pending.isEmpty();
                        if (idle) {
                            worker.shutdown = true;
                            worker.interrupt();
                        }
                    }
                    if (idle) {
                        done.add(worker);
                        // A job taken just before the stop is written before post-processing
                        try {
                            worker.join();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                ((ArrayList) session.decodeWorkers).removeAll(done);
                if (!((ArrayList) session.decodeWorkers).isEmpty()) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Tells the status updater to stop; it is not joined.
            statusUpdater.stopped = true;
        }
        // verified and extracted start true so skipped steps count as success in the check below;
        // hasNewRars marks that the file list was rebuilt from disk.
        boolean hasNewRars = false;
        boolean verified = true;
        boolean extracted = true;
        // Post-processing needs a run that neither stopped nor was cancelled by the callback.
        if (!stopping && !callback.cancelled) {
            // Split files are joined before the folder is listed, so the rebuilt list sees the
            // joined files.
            SplitFileJoiner.joinSplitFiles(directory,this);
            if (app.mode != 2) {
                // rebuild the file list from what is on disk
                RecordIndex newIndex = new RecordIndex();
                // listFiles is null when the folder cannot be read; an empty or unreadable folder
                // keeps the old callback and leaves hasNewRars false.
                File[] listFiles = new File(directory).listFiles();
                DownloadCallback newCallback;
                if (listFiles != null && listFiles.length != 0) {
                    File[] files = new File(directory).listFiles();
                    for (File file : files) {
                        String name = file.getName();
                        NzbFile nzbFile;
                        // Par names become ParFile entries in state 0, names matched by KeyedItem
                        // or ArchiveNameCheck become KeyedItem entries and anything else a plain
                        // NzbFile; each is loaded before being added, and the sorted index feeds a
                        // new callback starting at index 0.
                        if (name != null && ParFile.isParFile(name)) {
                            ParFile parFile = new ParFile(name, name, directory);
                            nzbFile = parFile;
                            parFile.state = 0;
                        } else if (name != null && (KeyedItem.matches(name) || ArchiveNameCheck.matches(name))) {
                            nzbFile = new KeyedItem(name, name);
                        } else {
                            nzbFile = new NzbFile(name, name, directory);
                        }
                        nzbFile.load();
                        newIndex.items.add(nzbFile);
                    }
                    newIndex.sortAndFilter(false);
                    newCallback = new DownloadCallback(this, newIndex, directory, 0);
                } else {
                    newCallback = null;
                }
                if (newCallback != null) {
                    callback = newCallback;
                    hasNewRars = true;
                }
            }

            // Verification only runs with the parRepair preference; each pass removes one bucket
            // from the map, so the loop ends when all buckets are done.
            if (!callback.buckets.isEmpty() && app.mode != 2) {
                if (prefs.getBoolean("parRepair", false)) {
                    while (!callback.buckets.isEmpty()) {
                        Bucket bucket = null;
                        for (Iterator iterator = callback.buckets.keySet().iterator(); iterator.hasNext(); ) {
                            Object key = iterator.next();
                            // currentBucket is set for each bucket visited and the loop always
                            // breaks by the last one at the latest, so verifyBucket reads the
                            // bucket just removed.
                            callback.currentBucket = (Bucket) callback.buckets.get(key);
                            NzbFile primaryFile = callback.currentBucket.primaryFile;
                            // prefer a bucket whose par file is known, else take the last one
                            if (callback.currentBucket.pendingFiles.isEmpty()
                                    || (primaryFile != null ? primaryFile.fileName : null) != null
                                    || !iterator.hasNext()) {
                                bucket = (Bucket) callback.buckets.remove(key);
                                break;
                            }
                        }
                        Log.i(TAG, "Full par verification started");
                        // Par files are deleted only after a successful verification. A failed
                        // bucket keeps its par files, and later buckets still run; any failure
                        // leaves verified false.
                        boolean bucketVerified = verifyBucket(callback, 3);
                        verified = verified && bucketVerified;
                        if (bucketVerified) {
                            // Deletes every par file of that bucket after it verified.
                            for (Object parFile : bucket.parFiles) {
                                new File(((ParFile) parFile).getPath()).delete();
                            }
                            Log.i(TAG, "Deleted par files");
                        }
                        Log.i(TAG, "Full verification ended");
                    }
                }
                if (!stopping) {
                    // Extraction needs every bucket verified, the extractFiles preference and a
                    // mode other than 2; its result decides the counter below.
                    if (verified && (this.prefs.getBoolean("extractFiles", false))) {
                        if (app.mode != 2) {
                            extracted = ArchiveExtractor.extractAll(getApplicationContext(),
                                    directory, record.extractedName, this, this.prefs);
                        }
                    }
                }
            }
        }
        // A stopped run only cancels the ongoing notification; the finished one is not posted.
        if (stopping) {
            showFinishedNotification(true);
        }

        NzbFile[] callbackFiles = callback.files;
        NzbFile currentFile = callbackFiles[callback.index];
        // Completion test: the callback's current file has all its segments and is the last file,
        // or the list was rebuilt from disk. With 5 files, index 4 and 120 of 120 segments done,
        // it passes.
        if ((currentFile.completedCount == currentFile.segments.size() && callbackFiles.length == callback.index + 1) || hasNewRars) {
            // The totalNzbsDownloaded2 counter only grows when extraction and verification both
            // succeeded.
            if (extracted && verified) {
                synchronized (DownloadStats.class) {
                }
                int downloaded = prefs.getInt("totalNzbsDownloaded2", 0);
                SharedPreferences.Editor ed = prefs.edit();
                ed.putInt("totalNzbsDownloaded2", downloaded + 1);
                ed.apply();
            } else {
                synchronized (DownloadStats.class) {
                }
            }
            // lastKey is the nzb's own path. When its folder differs, ignoring case, from the
            // download folder, the nzb is moved there, e.g. /queue/a.nzb to /dl/a/a.nzb; if a
            // larger copy already sits there, the queued one is deleted instead.
            String recordName = record.lastKey;
            if (!recordName.substring(0, recordName.lastIndexOf("/")).equalsIgnoreCase(directory)) {
                File oldNzb = new File(recordName);
                File newNzb = new File(directory, oldNzb.getName());
                try {
                    if (newNzb.exists() && oldNzb.length() < newNzb.length()) {
                        oldNzb.delete();
                        Log.i("dh1", "Not moving nzb as larger nzb already exists in download folder");
                    } else {
                        FileUtils.moveFile(oldNzb, newNzb);
                    }
                } catch (IOException | IllegalArgumentException ioe) {
                    // Move failures are logged and the run carries on.
                    Log.e("", "Could not move nzb file after download", ioe);
                }
            }
            // With moveSdCardRoot, files are moved and the emptied folder deleted before the moved
            // location is media-scanned; a folder that still has files reports failure and is not
            // scanned. Without it the download folder itself is scanned.
            if (prefs.getBoolean("moveSdCardRoot", false)) {
                updateNotification(getString(R.string.moving_files));
                postUpdate(11, 0, 0, getString(R.string.moving_files), false);
                String moveToSd = SdCardMover.moveToSdCard(this, directory);
                postUpdate(11, 0, 0, getString(R.string.media_scanning), false);
                updateNotification(getString(R.string.media_scanning));
                if (new File(directory).listFiles() == null || new File(directory).listFiles().length == 0) {
                    new File(directory).delete();
                    FileUtils2.scanDownloadedFiles(moveToSd, this);
                } else {
                    Log.e("DownloadService", "Failed to move files to sd card");
                    postUpdate(11, 0, 0, getString(R.string.failed_to_move_files), false);
                }
            } else {
                FileUtils2.scanDownloadedFiles(directory,this);
            }
            postUpdate(11, 0, 0, getString(R.string.done), false);

            // With queueing on, the next queued nzb starts at once. Otherwise the finished
            // notification is shown and the download label cleared.
            if (prefs.getBoolean("queueNzbs", false)) {
                processQueue(app);
            } else {
                showFinishedNotification(false);
                app.downloadLabel = "";
            }
        }
        // Runs after every call, finished or not, on its own thread over the configured cache
        // folder.
        File cacheDirectory = new File(prefs.getString("cacheDirectory", ""));
        CacheCleaner cacheCleaner = new CacheCleaner(21);
        cacheCleaner.directory = cacheDirectory;
        new Thread(cacheCleaner).start();
    }

    /**
     * Prepares and starts the first pending record. working is set under the instance lock and
     * cleared at the end, which onHandleIntent waits on. It connects the servers, picks a folder
     * name, sums sizes and part counts over all pending records, checks free space and, if there
     * is room, sets up ArticleCache and calls downloadNzb. An SSL error is reported with type 3
     * and the run goes on; any other connection error is reported and ends the call.
     */
    public final void runDownload() {
        Log.i(TAG, "working " + this);
        synchronized (instance) {
            working = true;
        }
        // Each read of NzbStore state is preceded by ensureLoaded and done under the NzbStore
        // class lock.
        NzbStore.ensureLoaded();
        RecordIndex[] pending;
            
        synchronized (NzbStore.class) {
            pending = NzbStore.pending;
        }
        // With no pending records only working is cleared.
        if (pending != null) {
            int currentIndex;
            DownloadSession session = downloadSession;
            try {
                session.prefs = getSharedPreferences(NzbSetup.prefsName(this), Context.MODE_PRIVATE);
                session.serverRegistry = new NntpServerRegistry((SharedPreferences) session.prefs, true);
                session.connect(this);
            } catch (NzbLeechSSLException e) {
                postUpdate(3, 0, 0, e.getMessage(), false);
            } catch (NNTPConnectionException e) {
                synchronized (DownloadStats.class) {
                }
                String message = ViewUtils.buildConnectionErrorMessage(e,getApplicationContext());
                // NoServersException is reported as type 14, other connection errors as type 3;
                // both carry text built by ViewUtils.
                postUpdate((e instanceof NoServersException ? 14 : 3), 0, 0, message, false);
                // working is cleared before returning so the waiting loops can go on.
                synchronized (instance) {
                    working = false;
                }
                return;
            }
            NzbStore.ensureLoaded();
            RecordIndex[] pendingRecords;
            synchronized (NzbStore.class) {
                pendingRecords = NzbStore.pending;
            }
            
            NzbStore.ensureLoaded();
            synchronized (NzbStore.class) {
                currentIndex = NzbStore.startIndex;
            }
            ConfigHolder2 configManager = (ConfigHolder2) ServiceLocator.getInstance().get(ConfigHolder2.class);
            if (configManager != null) {
                // Publishes the pending record count as a string; without that component the call
                // ends before any download.
                configManager.config.setCount("" + pendingRecords.length);
            } else {
                Preconditions2.reportMissing("FirebaseCrashlytics component is not present.");
                return;
            }

            String directory = prefs.getString("nzbDownloadDirectory", null);
            String cachedName = "";
            // The folder name candidate comes from the first record's files. The loop keeps going,
            // so the last plain file decides unless a KeyedItem with a key stops it first; a
            // ParFile with a base name takes that name and moves on to the next file. A plain name
            // loses its last extension before cleaning, so movie.mkv gives movie.
            RecordIndex record = pendingRecords[0];
            for (NzbFile file : (List<NzbFile>) record.items) {
                String fileName = file.fileName;
                if (fileName == null) {
                    continue;
                }
                if (file instanceof KeyedItem) {
                    String key = ((KeyedItem) file).key;
                    if (key != null) {
                        cachedName = Patterns.clean(key);
                        break;
                    }
                }
                if (file instanceof ParFile) {
                    cachedName = ((ParFile) file).baseName;
                    if (cachedName != null) {
                        continue;
                    }
                }
                int index = fileName.lastIndexOf('.');
                cachedName = Patterns.clean(fileName.substring(0,
                        index == -1 ? file.fileName.length() : file.fileName.lastIndexOf('.'))).trim();
            }
            // The label is lowercased and {{...}} blocks cut out, keeping the first two pieces:
            // Show{{x}}.nzb splits into show and .nzb, joined to show.nzb. A blank result or a
            // bare .nzb is replaced by the current time in milliseconds plus .nzb.
            String[] labelParts = record.label.toLowerCase(Locale.ENGLISH).split("\\{\\{(.*?)\\}\\}");
            String directorySuffix = labelParts[0] + (labelParts.length > 1 ? labelParts[1] : "");
            if (Patterns.isBlank(directorySuffix) || ".nzb".equalsIgnoreCase(directorySuffix)) {
                directorySuffix = System.currentTimeMillis() + ".nzb";
            }
            String separator = "_";
            // The separator is a dot when Patterns.indexOf puts the underscore at or before the
            // dot in the cached name, else the underscore.
            if (Patterns.indexOf(cachedName, "_") <= Patterns.indexOf(cachedName, ".")) {
                separator = ".";
            }
            String finalDirectory;
            // The label name is used when the separator appears later in it than in the cached
            // name, cut at its last .nzb so show.nzb gives show; otherwise the cleaned cached name
            // is used.
            if (Patterns.indexOf(directorySuffix, separator) > Patterns.indexOf(cachedName, separator)) {
                finalDirectory = Patterns.clean(directorySuffix.substring(0,
                        directorySuffix.lastIndexOf(".nzb") == -1 ? directorySuffix.length() : directorySuffix.lastIndexOf(".nzb")))
                        .trim();
            } else {
                finalDirectory = Patterns.clean(cachedName).trim();
            }
            // A leading 00-, 00_, 000- or 000_ is removed; String.replace drops every occurrence,
            // so 00-a-00-b becomes a-b.
            if (finalDirectory.startsWith("00-")) {
                finalDirectory = finalDirectory.replace("00-","");
            } else if (finalDirectory.startsWith("00_")) {
                finalDirectory = finalDirectory.replace("00_","");
            } else if (finalDirectory.startsWith("000-")) {
                finalDirectory = finalDirectory.replace("000-","");
            } else if (finalDirectory.startsWith("000_")) {
                finalDirectory = finalDirectory.replace("000_","");
            }
            // Target folder: the download directory plus the chosen name, joined through
            // Strings.joinPath when the directory already ends in a slash.
            String path = directory.endsWith("/") ? Strings.joinPath(directory, finalDirectory) : directory + "/" + finalDirectory;
            // Free space is measured on the download directory itself, since the record folder may
            // not exist yet.
            StatFs stat = new StatFs(prefs.getString("nzbDownloadDirectory", null));
            double availableSpace = stat.getAvailableBlocksLong() * (double) stat.getBlockSizeLong();
            int size = pendingRecords.length;
            long totalDownloadedSize = 0;
            long totalDownloadSize = 0;
            // For each record: full size including its cached par list, segment count, missing
            // part numbers, and the size of files not yet in path. Every record is checked against
            // the first record's folder.
            for (int i = 0; i < size; i++) {
                RecordIndex pendingRecord = pendingRecords[i];
                long totalSize = 0;
                for (NzbFile file : (List<NzbFile>) pendingRecord.items) {
                    totalSize += file.size;
                }
                for (Object parFile : pendingRecord.cachedList) {
                    totalSize += ((ParFile) parFile).size;
                }
                Log.i(RecordIndex.class.getSimpleName(), totalSize + " totalsize");
                totalDownloadedSize += totalSize;
                int partCount = 0;
                for (NzbFile file : (List<NzbFile>) pendingRecord.items) {
                    partCount = (int) ((long) partCount + file.segments.size());
                }
                Log.i(RecordIndex.class.getSimpleName(), partCount + " total parts");
                totalParts += partCount;
                int missingCount = 0;
                for (NzbFile file : (List<NzbFile>) pendingRecord.items) {
                    ArrayList segments = file.segments;
                    int skipped = 0;
                    int previous = 0;
                    // Segments are expected in order from 1. For numbers 1, 2, 5: 1 and 2 match,
                    // then at 5 the loop counts 3 and 4, so skipped is 2 and previous becomes 5. A
                    // number equal to the previous one is logged as a duplicate and not counted.
                    // skipped runs over the whole file, and counting stops once it exceeds the
                    // segment count, which a number below the expected one always reaches.
                    for (Object item : segments) {
                        NzbSegment segment = (NzbSegment) item;
                        int expected = previous + 1;
                        if (segment.number == previous) {
                            Log.e(file.getClass().getName(), "Duplicate in nzb: " + segment.messageId);
                        } else {
                            // count the part numbers skipped before this segment
                            if (segment.number != expected) {
                                do {
                                    if (segment.number == expected) {
                                        break;
                                    }
                                    skipped++;
                                    expected++;
                                } while (skipped <= segments.size());
                            }
                            previous = expected;
                        }
                    }
                    missingCount += skipped;
                }
                Log.i(RecordIndex.class.getSimpleName(), missingCount + " missing parts");
                // Missing numbers go into both totals, so totalParts covers every part number.
                missingParts += missingCount;
                totalParts += missingCount;
                long remainingSize = 0;
                for (NzbFile file : (List<NzbFile>) pendingRecord.items) {
                    boolean isComplete = false;
                    if (file.fileName != null) {
                        File localFile = new File(path, file.fileName);
                        if (localFile.exists()) {
                            isComplete = true;
                        }
                    }
                    // A file counts as remaining unless a file of that name already exists in the
                    // folder, whatever its size.
                    if (!isComplete) {
                        remainingSize += file.size;
                    }
                }
                Log.i(RecordIndex.class.getSimpleName(), remainingSize + " remainingdownloadSize");
                totalDownloadSize += remainingSize;
            }

            bytesRead = 0;
            totalBytes = totalDownloadedSize;
            double remainingDownload = totalDownloadSize;
            boolean notEnoughSpace = false;
            
            // Needs the remaining size plus 5 MiB. With 100 MiB free and 98 MiB remaining, 95 is
            // below 98, and the message asks for 3 MiB more, formatted by Commons IO as 3 MB.
            if (availableSpace - (5 * 1024 * 1024) < remainingDownload) {
                synchronized (DownloadStats.class) {
                }
                String message = getString(R.string.not_enough_space_to_download_need_) + FileUtils.byteCountToDisplaySize(BigInteger.valueOf(Math.round(remainingDownload - availableSpace + (5 * 1024 * 1024)))) + " " + getString(R.string.mb_of_free_space);
                postUpdate(3, 0, 0, message, false);
                notEnoughSpace = true;
            }
            Context context = getBaseContext();
            SharedPreferences backupPrefs = context.getSharedPreferences("nobackup", Context.MODE_PRIVATE);

            if (!notEnoughSpace) {
                String cacheDirectory = prefs.getString("cacheDirectory", null);
                // Cache limit in megabytes from the articleCache setting, default 20, so 20971520
                // bytes; the cache is reset and configured before the download and started after
                // downloadNzb returns.
                long articleCacheSize = Long.parseLong(backupPrefs.getString("articleCache", "20"));
                Log.i("FileCacheManger", "allocating " + articleCacheSize + " MB of memory");
                ArticleCache.usedBytes = 0;
                ArticleCache.maxBytes = articleCacheSize * (1024 * 1024);
                ArticleCache.entries = new ConcurrentHashMap<>(200);
                ArticleCache.directory = cacheDirectory;
                RecordIndex firstRecord = pendingRecords[0];
                // Only the first pending record is downloaded here, starting at NzbStore's start
                // index.
                downloadNzb(firstRecord, currentIndex, path);
                ArticleCache.start();
            }
            // Pending records are dropped whether the download ran or space was short.
            NzbStore.ensureLoaded();
            synchronized (NzbStore.class) {
                NzbStore.pending = null;
            }
        }
        synchronized (instance) {
            working = false;
        }

    }

    /**
     * Replaces the ongoing notification's title and keeps the result in notification, which
     * onDestroy checks; needs startForegroundNotification to have built the builder.
     */
    public final void updateNotification(final String message) {
        notificationBuilder.setContentTitle(message);
        this.notification = notificationBuilder.build();
        notificationManager.notify(1, this.notification);
    }
    

    /**
     * Creates the channel and starts the foreground with id 1, the same id updateNotification
     * posts to and showFinishedNotification cancels. Creating a channel whose id already exists
     * updates it rather than adding another, so this can run on every download. The builder is
     * made once and reused; only its text changes, to the download label or empty.
     */
    public final void startForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String notificationChannelId = "nzbLeechOngoingNotificationChannelId";
        String channelName = getString(R.string.nzbLeech_app_name);
        String channelDescription = getString(R.string.nzbLeech_app_name);
        int importance = NotificationManager.IMPORTANCE_DEFAULT; //Set the importance level
        NotificationChannel mChannel = new NotificationChannel(notificationChannelId, channelName, importance);
        mChannel.setDescription(channelDescription);
        mChannel.enableLights(false);
        mChannel.enableVibration(false);
        notificationManager.createNotificationChannel(mChannel);

        NzbLeech app = (NzbLeech) getApplicationContext();
        // Start foreground service.

        if (notificationBuilder == null) {
            Bitmap largeIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                    R.mipmap.icon);
            notificationBuilder = new NotificationCompat.Builder(this, notificationChannelId);
            notificationBuilder.setWhen(0);
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setSmallIcon(R.drawable.icon_statusbar);
            notificationBuilder.setColorized(true);
            notificationBuilder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
            notificationBuilder.setCategory(Notification.CATEGORY_PROGRESS);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

            Intent intent = new Intent(this, FragmentTabsPager.class);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(new ComponentName(this, FragmentTabsPager.class));
            stackBuilder.addNextIntent(intent);
            notificationBuilder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE));
        }
        String label = app.downloadLabel;
        notificationBuilder.setContentText(label != null ? label : "");
        startForeground(1, notificationBuilder.build());
    }

    /**
     * Reads the speedLimit preference and caches it in Preferences.speedLimit when that holds -1.
     * The setting is multiplied by 125000, so 5 gives 625000; the default 0 gives 0, which stays
     * cached.
     */
    public final float getSpeedLimit() {
        if (Preferences.speedLimit == -1.0F) {
            Preferences.speedLimit = Integer.parseInt(NzbSetup.getPrefs(getApplicationContext())
                    .getString("speedLimit", "0")) * 125000;
        }
        return Preferences.speedLimit;
    }

    /**
     * Runs par2 on the current bucket and reports whether it verified. The primary file's path is
     * used when it exists on the first call; otherwise, or on a retry with maxRetries of 1 or 2,
     * resolveFile picks a ready par file, and a null path counts as nothing to verify. Exit 0
     * deletes that par file and returns true. Exit 2 needing more blocks than the callback has,
     * exit 3, or 4 and up with no retries left, report and return false. Exit 4 and up with
     * retries left recurses; exit 1, or 2 with enough blocks, returns false.
     */
    public final boolean verifyBucket(DownloadCallback callback, int maxRetries) {
        if (stopping) {
            return false;
        }
        String filePath = null;
        if (callback.currentBucket != null && callback.currentBucket.primaryFile != null && callback.currentBucket.primaryFile.fileName != null) {
            filePath = callback.directory + "/" + callback.currentBucket.primaryFile.fileName;
        }
        File file = filePath == null ? null : new File(filePath);

        if (file == null || !file.exists() || (maxRetries > 0 && maxRetries != 3)) {
            filePath = resolveFile(filePath, callback);
            if (filePath == null) {
                return true;
            }
        }
        postUpdate(11, 0, 0, getString(R.string.verifying), false);
        updateNotification(getString(R.string.verifying));
        int[] results;
        try {
            Log.i(TAG, "total available blocks " + callback.totalAvailableBlocks());
            Log.i(TAG, "Running par on " + filePath);
            results = runPar2(par2Path, filePath, true);
        } catch (IOException e) {
            String error = "error 06: par";
            postUpdate(11, 0, 0, error, false);
            Log.e(TAG, error, e);
            return false;
        } catch (InterruptedException e) {
            String error = "error 10: par";
            postUpdate(11, 0, 0, error, false);
            Log.e(TAG, error, e);
            return false;
        }

        // With exit 2, needing 40 blocks while 25 are available, the message starts with 40.
        if (results[0] == 2 && results[1] > callback.totalAvailableBlocks()) {
            String errorMessage = results[1] + getString(R.string.neededToRepair);
            postUpdate(11, 0, 0, getString(R.string.not_enough_blocks) + ".  " + errorMessage, false);
            Log.w(TAG, "Cannot repair, have " + callback.totalAvailableBlocks() + " repair blocks, need " + results[1] + " blocks");
            return false;
        } else if (results[0] >= 4 && maxRetries > 0) {
            Log.w(TAG, "Par error " + results[0] + ". Retrying with -N switch ");
            // Starting from 3, a bucket can run par2 up to four times this way.
            return verifyBucket(callback, maxRetries - 1);
        } else if (results[0] > 2) {
            Log.w(TAG, "Par returned " + results[0]);
            String errorMsg = "error " +  results[0];
            postUpdate(11, 0, 0, errorMsg, false);
            return false;
        } else if (results[0] == 0) {
            Log.i(TAG, "Par finished successfully");
            new File(filePath).delete();
            postUpdate(11, 0, 0, getString(R.string.verified), false);
            updateNotification(getString(R.string.verifying));
            return true;
        }
        return false;
    }

    /**
     * Runs par2 in repair mode on par2File and returns its exit code and the block count it asked
     * for. Output is read line by line against localized prefixes: the third word of a youNeed
     * line is the blocks needed, the first thereAre line gives the file count, scanning lines
     * drive a verifying progress text and repairing lines are forwarded as they are. Exit code 3
     * on the first attempt runs it once more without the folder argument.
     */
    public final int[] runPar2(String par2Path, String par2File, boolean shouldRetry) throws IOException, InterruptedException {
        int number = 0;
        int blocksNeeded = -1;
        int count = 0;
        String youNeed = getString(R.string.youNeed);
        String thereAre = getString(R.string.thereAre);
        String scanning = getString(R.string.scanning_);
        String repairing = getString(R.string.repairing) + ":";
        int repairNotices = 0;
        List<String> arguments = new ArrayList<>();
        arguments.add(par2Path);
        arguments.add("r");
        arguments.add("-p");
        if (prefs.getBoolean("par2DataSkipping", false)) {
            // -N is added only with the par2DataSkipping preference.
            arguments.add("-N");
        }
        arguments.add(par2File);
        if (shouldRetry) {
            arguments.add(par2File.substring(0, par2File.lastIndexOf("/") + 1).concat("*"));
        }

        String[] argumentsList = arguments.toArray(new String[0]);
        ProcessBuilder processBuilder = new ProcessBuilder(argumentsList);
        // stderr is merged into stdout so one reader drains all output.
        processBuilder.redirectErrorStream(true);
        Log.i(TAG,
                "Invoking par2cmdline with args " + arguments.get(0) + " " + arguments.get(1) + " " + arguments.get(2)
                        + " " + (arguments.size() > 3 ? arguments.get(3) : " ") + " "
                        + (arguments.size() > 4 ? arguments.get(4) : " ")
        );
        Process process = processBuilder.start();
        BufferedReader inputReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String lastScanned = "";
        // The first output line is consumed here; the loop inspects only the lines read after it.
        String line = inputReader.readLine();
        while (line != null && !stopping) {
            line = inputReader.readLine();
            if ((line != null) && line.startsWith(youNeed)) {
                String[] split = line.split(" ");
                blocksNeeded = Integer.parseInt(split[2]);
            } else if (line != null && line.startsWith(thereAre) && count == 0) {
                String[] split2 = line.split(" ");
                count = Integer.parseInt(split2[2]);
            } else if (line != null && line.startsWith(scanning)) {

                // Progress moves only when the text after the first colon changes. With count 10
                // and number 3 the text shows formatProgress(4, 10); once the next number reaches
                // count, or while count is still 0, it shows an ellipsis instead.
                String scanned = line.split(":")[1];
                if (!lastScanned.equals(scanned)) {
                    int next = number + 1;
                    String progress;
                    if (next >= count) {
                        progress = "...";
                    } else {
                        progress = FileUtils2.formatProgress(next, count);
                        number = next;
                    }
                    String text = getString(R.string.verifying) + " " + progress;
                    postUpdate(11, 0, 0, text, false);
                    lastScanned = line.split(":")[1];
                }
            } else if (line != null && line.startsWith(repairing)) {
                postUpdate(11, 0, 0, line, false);

                // The notification switches to repairing on the first such line only.
                if (repairNotices == 0) {
                    updateNotification(getString(R.string.repairing));
                    repairNotices++;
                }

            }
        }
        inputReader.close();
        // On stop the process is destroyed without waiting and {99, 0} is returned. verifyBucket
        // never acts on this code because it checks stopping before calling par2.
        if (stopping) {
            process.destroy();
            Log.i(TAG, "Par2cmdline ending prematurely.. ");
            return new int[] {99, 0};
        }
        // Without a stop, waits for the exit code; blocksNeeded stays -1 when no youNeed line was
        // seen.
        int exitCode = process.waitFor();
        process.destroy();
        if (exitCode == 3 && shouldRetry) {
            Log.w(TAG, "Par2cmdline failed with result 3, retrying...");
            return runPar2(par2Path, par2File, false);
        }
        Log.i(TAG, "Par2cmdline returned result: " + exitCode + " blocks needed: " + blocksNeeded);
        return new int[] {exitCode, blocksNeeded};
    }

    /**
     * Loads the given nzb files in an NzbLoadTask, passing the progress view, the client
     * messenger, the skipPar2Files setting and the premium-or-trial flag.
     */
    public final void verifyFiles(File[] nzbFiles) {
        boolean skipPar = prefs.getBoolean("skipPar2Files", false);
        // The flag passed to the load task is true for premium users or while the trial runs.
        boolean connectionString = PremiumCheck.fullVersion || !FileUtils2.isTrialOver(getSharedPreferences(NzbSetup.prefsName(this), Context.MODE_PRIVATE));
        Log.i(TAG, "premium: " + connectionString);
        new NzbLoadTask(progressView, messenger, 0, skipPar, connectionString).execute(nzbFiles);
    }

    /**
     * Resets wifiState, then on Wi-Fi sets it to 1 and takes a high-performance Wi-Fi lock,
     * created once and not reference counted; no active network counts as not Wi-Fi. Any other
     * network leaves wifiState at -1 and takes no lock.
     */
    public final void acquireWifiLock() {
        wifiState = -1;
        NetworkInfo info = ((ConnectivityManager) getApplication().getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        int type = (info != null) ? info.getType() : -1;
        if (type == ConnectivityManager.TYPE_WIFI) {
            synchronized (DownloadStats.class) {
            }
            wifiState = 1;
            WifiManager wm = (WifiManager) getApplication().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiLock == null) {
                wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "Nzb wifi lock");
                wifiLock.setReferenceCounted(false);
            }
            wifiLock.acquire();
            return;
        }
        synchronized (DownloadStats.class) {
        }
    }

    /**
     * Synchronized so concurrent callers update the meter one at a time. speed is total bytes over
     * whole seconds since the meter started, 0 during the first second: 3000000 bytes after 4
     * seconds gives 750000. lastSpeed is the current second's bytes, or 0 when the meter has not
     * seen this second.
     */
    public final synchronized void updateSpeed(int byteCount) {
        speedMeter.record(byteCount);
        long seconds = System.currentTimeMillis() / 1000 - speedMeter.startTime;
        speed = (seconds == 0) ? 0 : (speedMeter.totalBytes / seconds);
        lastSpeed = (System.currentTimeMillis() / 1000 != speedMeter.currentSecond) ? 0 : speedMeter.currentSecondBytes;
    }

    /**
     * Releases only locks that exist and are held; neither is reference counted, so one release
     * frees each whatever the number of acquires.
     */
    public final void releaseLocks() {
        if ((wifiLock != null) && wifiLock.isHeld()) {
            wifiLock.release();
        }
        if ((wakeLock != null) && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Only a running caller lowers the count, under the instance lock and never below 0; the new
     * count is then sent as a type 6 update.
     */
    public final void decrementActive(boolean wasRunning) {
        if (wasRunning) {
            synchronized (instance) {
                if (activeCount > 0) {
                    activeCount = activeCount - 1;
                }
            }
            postUpdate(6, activeCount, 0, null, false);
        }
    }

    /**
     * Every call adds to bytesRead; only id 4 is split into downloaded and ignored bytes.
     */
    public final void addBytes(int id, int size, boolean isSkipped) {
        bytesRead += size;
        if (isSkipped && id == 4) {
            ignoredBytes += size;
        } else if (id == 4) {
            downloadedBytes += size;
        }
    }

    /**
     * Acts only when the download started on Wi-Fi and the active network is now something else:
     * turns Wi-Fi on if it is off, reassociates and reconnects, returning true. Otherwise it
     * returns false without touching Wi-Fi.
     */
    public final boolean reconnectWifi() {
        if (wifiState == 1) {
            NetworkInfo info = ((ConnectivityManager) getApplication().getSystemService(
                    Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            int type = info != null ? info.getType() : -1;
            if (type != ConnectivityManager.TYPE_WIFI) {
                WifiManager wm = (WifiManager) getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                if (!wm.isWifiEnabled()) {
                    wm.setWifiEnabled(true);
                }
                wm.reassociate();
                wm.reconnect();
                return true;
            }
        }
        return false;
    }
}
