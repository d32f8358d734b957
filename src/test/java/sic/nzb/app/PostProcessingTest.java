/*
 * Runs real downloads end to end inside Robolectric. setUp points the app's preferences at
 * temporary folders and the test news server, installs the tool links and resets DownloadService's
 * static flags. Each test builds its input in work, posts it with postNzb, loads the NZB through
 * NzbLoadTask and runs the service's onHandleIntent on a background thread while the main looper
 * is pumped. Results are read back from the downloads folder, the preferences, the notification
 * manager or the status lines the client Messenger collects. tearDown clears the static progress
 * and store state, so one test's download cannot leak into the next.
 */
package sic.nzb.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.widget.LinearLayout;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import sic.nzb.stub.SearchSiteServer;

import unnamed.NzbLoadTask;
import unnamed.NzbSetup;

/**
 * Post-processing after a download: files posted to inn2 on 127.0.0.1, downloaded by
 * DownloadService with no client attached, then joined, repaired by par2, extracted by 7za or
 * unrar, and the next queued NZB started.
 */
@RunWith(RobolectricTestRunner.class)
public class PostProcessingTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private File downloads;
    private File nzbDir;
    private File work;
    /**
     * Static because JUnit makes a new instance for every test, while the group stays on the
     * server.
     */
    private static boolean groupMade;
    /** What the downloads tab is told, when it is attached (download(nzb, true)). */
    private final List<String> statusLines = new ArrayList<>();
    /**
     * The handler runs on the main looper, so messages arrive only while the test pumps it, as
     * runService does; only what 11 carries a status line, under "myMessage".
     */
    private final Messenger client = new Messenger(new Handler(Looper.getMainLooper(), m -> {
        if (m.what == 11) {
            statusLines.add(m.getData().getString("myMessage"));
        }
        return true;
    }));

    @After
    public void tearDown() {
        // The service's per-file progress and views are static: later tests must not see them.
        DownloadService.progressView = null;
        unnamed.ProgressTracker.statusMap = new java.util.HashMap<>();
        unnamed.ProgressTracker.records = new java.util.HashMap<>();
        DownloadService.messenger = null;
        unnamed.NzbStore.reset();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        NativeLibs.install(app);
        downloads = tmp.newFolder("downloads");
        nzbDir = tmp.newFolder("nzb");
        work = tmp.newFolder("work");
        // StatFs queries on the downloads folder report 100000 total, free and available blocks.
        ShadowStatFs.registerStats(downloads, 100000, 100000, 100000);
        // Cleared before every test, since an earlier test may have left them set, for example
        // stopping after a timeout or the monitor test's stop.
        DownloadService.instance = null;
        DownloadService.stopping = false;
        DownloadService.working = false;
        DownloadService.watching = false;
        // NzbLoadTask receives this view in download, and tearDown sets it back to null.
        DownloadService.progressView = new LinearLayout(app);
        Preferences.speedLimit = -1f;
        prefs().edit()
                .putString("nzbDownloadDirectory", downloads.getAbsolutePath())
                .putString("cacheDirectory", tmp.newFolder("cache").getAbsolutePath())
                .putString("nzbDirectory", nzbDir.getAbsolutePath())
                .putString("date3", "" + System.currentTimeMillis())
                .putBoolean("server1Enabled", true)
                .putString("server1Address", UsenetTestHelper.HOST)
                .putString("server1Port", "" + UsenetTestHelper.INN_PORT)
                .putString("server1Priority", "1")
                .putInt("serverV21Connections", 2)
                .apply();
        if (!groupMade) {
            UsenetTestHelper.createGroup(UsenetTestHelper.GROUP);
            groupMade = true;
        }
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(NzbSetup.prefsName(app), 0);
    }

    /** A file of work/name cut into yEnc parts of 4000 bytes. */
    private static UsenetTestHelper.PostedFile posted(File file) throws Exception {
        UsenetTestHelper.PostedFile posted = new UsenetTestHelper.PostedFile();
        posted.name = file.getName();
        posted.data = Files.readAllBytes(file.toPath());
        // Ceiling division: 60000 bytes give 15 parts and 9000 bytes give 3.
        int total = (posted.data.length + 3999) / 4000;
        for (int n = 1; n <= total; n++) {
            UsenetTestHelper.Part part = new UsenetTestHelper.Part();
            part.number = n;
            // A random id keeps every message unique on the server, so tests that post files of
            // the same name into the shared group do not collide.
            part.messageId = UUID.randomUUID() + "@nzbtest.localdomain";
            part.body = UsenetTestHelper.yEncode(posted.data, (n - 1) * 4000,
                    Math.min(4000, posted.data.length - (n - 1) * 4000), n, total, posted.name);
            // The size recorded is the length of the encoded body, not of the raw slice.
            part.bytes = part.body.length();
            posted.parts.add(part);
        }
        return posted;
    }

    /** Posts the files of work to inn2 and writes their NZB into folder. */
    private File postNzb(File folder, String nzbName, String... names) throws Exception {
        List<UsenetTestHelper.PostedFile> files = new ArrayList<>();
        for (String name : names) {
            files.add(posted(new File(work, name)));
        }
        UsenetTestHelper.PostedFile[] array = files.toArray(new UsenetTestHelper.PostedFile[0]);
        // Articles are posted before the NZB is written, so they exist on the server when the
        // service fetches them.
        UsenetTestHelper.post(UsenetTestHelper.GROUP, array);
        return UsenetTestHelper.writeNzb(new File(folder, nzbName), UsenetTestHelper.GROUP, array);
    }

    private byte[] random(String name, int size, long seed) throws Exception {
        byte[] data = new byte[size];
        new Random(seed).nextBytes(data);
        // A fixed seed gives the same bytes on every run; the returned array is what the
        // downloaded file is compared against.
        Files.write(new File(work, name).toPath(), data);
        return data;
    }

    /** Runs the service on the intent on its own thread (as IntentService does) until it returns. */
    private DownloadService runService(Intent intent) throws Exception {
        // create runs only onCreate; the work then happens in onHandleIntent, called directly on a
        // thread named like the IntentService worker.
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
        // The array carries a throwable out of the lambda, since the thread cannot throw to the
        // test.
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                service.onHandleIntent(intent);
            } catch (Throwable t) {
                failure[0] = t;
            }
        }, "IntentService[DownloadService]");
        thread.start();
        long end = System.currentTimeMillis() + 180000;
        // The main looper is pumped every 20 ms so that work the service posts to the main thread,
        // client messages included, runs during the download; the wait ends after 180 s.
        while (thread.isAlive() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle delivers what was posted just before the thread ended.
        shadowOf(Looper.getMainLooper()).idle();
        if (thread.isAlive()) {
            // On timeout, stopping asks the service to end and join waits up to 10 s before the
            // test fails.
            DownloadService.stopping = true;
            thread.join(10000);
            throw new AssertionError("the service did not finish");
        }
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
        return service;
    }

    /** Loads the NZB as the downloads tab does, then runs the service with no client attached. */
    private DownloadService download(File nzb) throws Exception {
        return download(nzb, false);
    }

    private DownloadService download(File nzb, boolean withClient) throws Exception {
        Executor direct = Runnable::run;
        // A direct executor runs the load on this thread at once, so the NZB is loaded before the
        // service starts; idle then runs the main-thread steps the task posted.
        new NzbLoadTask(DownloadService.progressView, null, 0, false, true).executeOnExecutor(direct, new File[] {nzb});
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(app, DownloadService.class);
        if (withClient) {
            // A Messenger under this key makes the service report to client; false under the same
            // key is the case with no client.
            intent.putExtra("sic.nzb.app.DownloadService.Messenger", client);
        } else {
            intent.putExtra("sic.nzb.app.DownloadService.Messenger", false);
        }
        return runService(intent);
    }

    @Test
    public void par2RepairsADamagedDownloadAndDeletesThePar2Files() throws Exception {
        byte[] data = random("movie.mkv", 60000, 7);
        // -r10 asks par2 for ten percent redundancy, which the test relies on to cover the 100
        // bytes zeroed next.
        assertEquals(0, NativeLibs.run(work, "par2", "c", "-q", "-r10", "movie.par2", "movie.mkv"));
        // The damage comes after par2 made its checksums, so the posted movie.mkv no longer
        // matches them and must be repaired.
        try (RandomAccessFile raf = new RandomAccessFile(new File(work, "movie.mkv"), "rw")) {
            raf.seek(20000);
            raf.write(new byte[100]);
        }
        // Lists movie.mkv and every .par2 file par2 wrote, so all of them go into one NZB.
        String[] names = work.list();
        File nzb = postNzb(nzbDir, "movie.nzb", names);
        prefs().edit().putBoolean("parRepair", true).apply();

        download(nzb);

        File got = UsenetTestHelper.find(downloads, "movie.mkv");
        assertNotNull(got);
        assertArrayEquals(data, Files.readAllBytes(got.toPath()));
        for (File f : got.getParentFile().listFiles()) {
            assertFalse(f.getName(), f.getName().endsWith(".par2"));
        }
    }
    @Test
    public void tooFewRecoveryBlocksAreReportedAndThePar2FilesKept() throws Exception {
        random("movie.mkv", 60000, 7);
        // -r1 -n1 gives a single recovery file at one percent, far too little for the 20000 bytes
        // zeroed next.
        assertEquals(0, NativeLibs.run(work, "par2", "c", "-q", "-r1", "-n1", "movie.par2", "movie.mkv"));
        try (RandomAccessFile raf = new RandomAccessFile(new File(work, "movie.mkv"), "rw")) {
            raf.seek(1000);
            raf.write(new byte[20000]);
        }
        File nzb = postNzb(nzbDir, "movie.nzb", work.list());
        prefs().edit().putBoolean("parRepair", true).apply();

        // A client is attached so the not-enough-blocks report lands in statusLines.
        download(nzb, true);

        assertTrue(statusLines.toString(), statusLines.toString().contains(app.getString(R.string.not_enough_blocks)));
        assertNotNull(UsenetTestHelper.find(downloads, "movie.par2"));
    }

    @Test
    public void aSetThatCannotBeRepairedIsNotCountedWhenALaterSetVerifies() throws Exception {
        random("a.mkv", 60000, 16);
        assertEquals(0, NativeLibs.run(work, "par2", "c", "-q", "-r1", "-n1", "a.par2", "a.mkv"));
        try (RandomAccessFile raf = new RandomAccessFile(new File(work, "a.mkv"), "rw")) {
            raf.seek(1000);
            raf.write(new byte[20000]);
        }
        random("b.mkv", 30000, 17);
        assertEquals(0, NativeLibs.run(work, "par2", "c", "-q", "-r10", "b.par2", "b.mkv"));
        // a.mkv cannot be repaired and b.mkv is intact; afterwards a.par2 must stay, b.par2 must
        // be gone and the finished-downloads counter must remain 0.
        File nzb = postNzb(nzbDir, "sets.nzb", work.list());
        prefs().edit().putBoolean("parRepair", true).apply();

        download(nzb);

        assertNotNull(UsenetTestHelper.find(downloads, "a.par2"));
        assertNull(UsenetTestHelper.find(downloads, "b.par2"));
        assertEquals(0, prefs().getInt("totalNzbsDownloaded2", 0));
    }

    @Test
    public void extractsAPassworded7zArchiveAndDeletesIt() throws Exception {
        byte[] data = random("content.mkv", 30000, 8);
        assertEquals(0, NativeLibs.run(work, "7za", "a", "-psecret", "show.7z", "content.mkv"));
        // The password rides in the NZB name between double braces, matching the -psecret given to
        // 7za.
        File nzb = postNzb(nzbDir, "show{{secret}}.nzb", "show.7z");
        prefs().edit().putBoolean("extractFiles", true).putBoolean("deleteArchives", true).apply();

        download(nzb);

        File got = UsenetTestHelper.find(downloads, "content.mkv");
        assertNotNull(got);
        assertArrayEquals(data, Files.readAllBytes(got.toPath()));
        assertNull(UsenetTestHelper.find(downloads, "show.7z"));
    }

    @Test
    public void aDamagedArchiveIsRepairedBeforeItIsExtracted() throws Exception {
        byte[] data = random("clip.mkv", 40000, 15);
        // -mx0 stores clip.mkv uncompressed; the original is then deleted, so only the archive and
        // its par2 files are posted, and the archive itself is damaged.
        assertEquals(0, NativeLibs.run(work, "7za", "a", "-mx0", "clip.7z", "clip.mkv"));
        new File(work, "clip.mkv").delete();
        assertEquals(0, NativeLibs.run(work, "par2", "c", "-q", "-r10", "clip.par2", "clip.7z"));
        try (RandomAccessFile raf = new RandomAccessFile(new File(work, "clip.7z"), "rw")) {
            raf.seek(10000);
            raf.write(new byte[64]);
        }
        File nzb = postNzb(nzbDir, "clip.nzb", work.list());
        prefs().edit().putBoolean("parRepair", true).putBoolean("extractFiles", true)
                .putBoolean("deleteArchives", true).apply();

        download(nzb);

        File got = UsenetTestHelper.find(downloads, "clip.mkv");
        assertNotNull(got);
        assertArrayEquals(data, Files.readAllBytes(got.toPath()));
        // Files ending in .nzb are left out because the NZB may sit in the download folder; every
        // archive and par2 file must be gone.
        assertEquals("[clip.mkv]", java.util.Arrays.toString(got.getParentFile().list((d, n) -> !n.endsWith(".nzb"))));
    }

    @Test
    public void extractsARarArchiveWithUnrar() throws Exception {
        byte[] data = random("episode.avi", 25000, 9);
        // writeRar stores episode.avi uncompressed in a single-file RAR 4 archive.
        NativeLibs.writeRar(new File(work, "episode.rar"), new File(work, "episode.avi"));
        File nzb = postNzb(nzbDir, "episode.nzb", "episode.rar");
        prefs().edit().putBoolean("extractFiles", true).apply();

        download(nzb);

        File got = UsenetTestHelper.find(downloads, "episode.avi");
        assertNotNull(got);
        assertArrayEquals(data, Files.readAllBytes(got.toPath()));
        // deleteArchives is off: the archive stays
        assertNotNull(UsenetTestHelper.find(downloads, "episode.rar"));
    }

    @Test
    public void joinsSplitParts() throws Exception {
        byte[] data = random("film.avi", 30000, 10);
        // Cut at 18000: the .001 part holds bytes 0 to 17999 and the .002 part the remaining
        // 12000.
        Files.write(new File(work, "film.avi.001").toPath(), java.util.Arrays.copyOfRange(data, 0, 18000));
        Files.write(new File(work, "film.avi.002").toPath(), java.util.Arrays.copyOfRange(data, 18000, 30000));
        File nzb = postNzb(nzbDir, "film.nzb", "film.avi.001", "film.avi.002");

        download(nzb);

        File got = UsenetTestHelper.find(downloads, "film.avi");
        assertNotNull(got);
        assertArrayEquals(data, Files.readAllBytes(got.toPath()));
        assertNull(UsenetTestHelper.find(downloads, "film.avi.001"));
        // nothing queued: the finished notification
        assertNotNull(shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .getNotification(2));
    }

    @Test
    public void aPartThatCannotBeReadKeepsThePartsAndWritesNoFile() throws Exception {
        File dir = tmp.newFolder("split");
        Files.write(new File(dir, "film.avi.001").toPath(), new byte[18000]);
        // a folder in place of the second part cannot be read
        assertTrue(new File(dir, "film.avi.002").mkdir());
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // The service is only created and given its foreground notification before the joiner
        // receives it.
        service.startForegroundNotification();

        unnamed.SplitFileJoiner.joinSplitFiles(dir.getPath(), service);

        assertTrue(new File(dir, "film.avi.001").exists());
        assertFalse(new File(dir, "film.avi").exists());
    }

    @Test
    public void startsTheNextQueuedNzb() throws Exception {
        byte[] first = random("first.bin", 9000, 11);
        byte[] second = random("second.bin", 9000, 12);
        File queue = tmp.newFolder("queue");
        File nzb = postNzb(nzbDir, "first.nzb", "first.bin");
        postNzb(queue, "second.nzb", "second.bin");
        // queueNzbs with this folder makes the service take second.nzb once the first download
        // ends.
        prefs().edit().putBoolean("queueNzbs", true).putString("nzbQueueFolder", queue.getAbsolutePath()).apply();

        DownloadService service = download(nzb);

        assertArrayEquals(first, Files.readAllBytes(UsenetTestHelper.find(downloads, "first.bin").toPath()));
        assertArrayEquals(second, Files.readAllBytes(UsenetTestHelper.find(downloads, "second.bin").toPath()));
        // the queued NZB went with its download
        assertEquals(0, queue.list().length);
        assertNotNull(UsenetTestHelper.find(downloads, "second.nzb"));
        // both downloads held the wake lock; the service's end lets it go
        service.onDestroy();
        assertFalse(service.wakeLock.isHeld());
    }

    @Test
    public void theMonitorDownloadsAQueuedNzbAndAnRssItem() throws Exception {
        byte[] data = random("feed.bin", 9000, 13);
        byte[] queued = random("queued.bin", 9000, 14);
        // The feed NZB is written to work instead of nzbDir, so it reaches the service only
        // through the RSS item.
        File nzb = postNzb(work, "feed.nzb", "feed.bin");
        File queue = tmp.newFolder("queue");
        postNzb(queue, "queued.nzb", "queued.bin");
        try (SearchSiteServer site = SearchSiteServer.start(tmp.newFolder("site"))) {
            SearchSiteServer.Item item = new SearchSiteServer.Item("feed episode", nzb.length());
            // ISO-8859-1 maps every byte to one char, so the item's text holds the NZB file
            // unchanged.
            item.nzbText = new String(Files.readAllBytes(nzb.toPath()), "ISO-8859-1");
            site.add(item);
            prefs().edit().putString("nzbMonitorRss1Url", "https://nzbindex.com/rss?q=feed")
                    .putString("nzbQueueFolder", queue.getAbsolutePath()).apply();
            Intent intent = new Intent(app, DownloadService.class);
            intent.putExtra("sic.nzb.app.DownloadService.Messenger", false);
            intent.putExtra("startNzbMonitor", true);
            // the monitor runs until the service stops: stop it once both files are there
            Thread stopper = new Thread(() -> {
                long end = System.currentTimeMillis() + 150000;
                // Waits up to 150 s for both files, then until working drops, so the stop never
                // cuts into a download still running; setting stopping ends the monitor and lets
                // runService return.
                while ((UsenetTestHelper.find(downloads, "feed.bin") == null
                        || UsenetTestHelper.find(downloads, "queued.bin") == null) && System.currentTimeMillis() < end) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                try {
                    while (DownloadService.working) {
                        Thread.sleep(50);
                    }
                } catch (InterruptedException e) {
                    return;
                }
                DownloadService.stopping = true;
            });
            stopper.start();

            runService(intent);

            // The recorded request for the item's download path shows feed.bin came through the
            // RSS item.
            assertTrue(site.requests.toString(), site.requests.contains("nzbindex.com/download/id1.nzb"));
        }
        assertArrayEquals(data, Files.readAllBytes(UsenetTestHelper.find(downloads, "feed.bin").toPath()));
        assertArrayEquals(queued, Files.readAllBytes(UsenetTestHelper.find(downloads, "queued.bin").toPath()));
    }
}
