/*
 * Runs the whole download path against news servers on the local host. Each test writes an NZB,
 * NzbLoadTask loads it on a direct executor and reports to a Messenger whose handler copies every
 * Message into a list, then DownloadService.onHandleIntent runs on its own thread with that
 * Messenger in the intent. Assertions read the files written into a temporary downloads folder,
 * the message codes collected and, for FakeNntpServer, the commands it recorded. setUp points the
 * download, cache and NZB folders at temporary folders and resets the service's static flags;
 * tearDown clears the progress statics and NzbStore, since all of these outlive a single test.
 */
package sic.nzb.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.SparseArray;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

import org.apache.commons.net.io.DotTerminatedMessageReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.DecodeResult;
import unnamed.NntpDownloader;
import unnamed.NntpServerRegistry;
import unnamed.NzbLoadTask;
import unnamed.NzbSetup;
import unnamed.NzbStore;
import unnamed.ProgressTracker;

/**
 * Downloading: an NZB loaded as the downloads tab loads it (NzbLoadTask), then downloaded by
 * DownloadService as the tab starts it (intent with the Messenger extra), from inn2 on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private File downloads;
    /**
     * Each Message is copied with obtain because the looper recycles the original once the handler
     * returns.
     */
    private final List<Message> messages = new ArrayList<>();
    /**
     * The handler runs on the main looper, so messages posted from the download thread reach the
     * list only when a test idles that looper.
     */
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), m -> {
        messages.add(Message.obtain(m));
        return true;
    }));

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        downloads = tmp.newFolder("downloads");
        // Gives the downloads folder nonzero block, free and available counts in the shadow
        // StatFs, so free-space queries on it don't read as a full disk.
        ShadowStatFs.registerStats(downloads, 100000, 100000, 100000);
        // These statics keep their values from the previous test, so each test starts from a
        // service that is neither stopping, working nor watching.
        DownloadService.stopping = false;
        DownloadService.working = false;
        DownloadService.watching = false;
        // The static speed limit is reset here; the speed-limit test sets its limit through the
        // preference instead.
        Preferences.speedLimit = -1f;
        // clear() drops every setting an earlier test left before the temporary folders and
        // "date3" are written.
        prefs().edit().clear()
                .putString("nzbDownloadDirectory", downloads.getAbsolutePath())
                .putString("cacheDirectory", tmp.newFolder("cache").getAbsolutePath())
                .putString("nzbDirectory", tmp.newFolder("nzb").getAbsolutePath())
                .putString("date3", "" + System.currentTimeMillis())
                .apply();
    }

    /** The service keeps its progress in statics: leave none for the tests that follow. */
    @After
    public void tearDown() {
        ProgressTracker.statusMap = new java.util.HashMap<>();
        ProgressTracker.records = new java.util.HashMap<>();
        DownloadService.messenger = null;
        NzbStore.reset();
    }

    private SharedPreferences prefs() {
        // Reads the preferences file the app itself uses, named by NzbSetup, so settings written
        // here reach the load task and the service.
        return app.getSharedPreferences(NzbSetup.prefsName(app), 0);
    }

    /**
     * Enables server slot i with two connections; the tests pass priority "1" for the main server
     * and "2" for a server they treat as a backup.
     */
    private void server(int i, int port, String priority) {
        prefs().edit()
                .putBoolean("server" + i + "Enabled", true)
                .putString("server" + i + "Address", UsenetTestHelper.HOST)
                .putString("server" + i + "Port", "" + port)
                .putString("server" + i + "Priority", priority)
                .putInt("serverV2" + i + "Connections", 2)
                .apply();
    }

    /** Loads the NZB as the tab does, then runs the service on the intent the tab sends, to the end. */
    private void loadAndDownload(File nzb) throws InterruptedException {
        // Waits up to two minutes for the service thread, then idles the main looper so messages
        // it posted land in the list before assertions run.
        startDownload(nzb, new DownloadService[1]).join(120000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Loads the NZB as the tab does (NzbLoadTask, which sends "loaded" to the tab), then runs the
     * service's handler on the intent the tab sends, in a thread as the system runs it.
     */
    private Thread startDownload(File nzb, DownloadService[] serviceOut) {
        LinearLayout rows = new LinearLayout(app);
        // A direct executor runs the task's background work on the calling thread, so loading is
        // done when executeOnExecutor returns.
        Executor direct = Runnable::run;
        new NzbLoadTask(rows, messenger, 0, false, true).executeOnExecutor(direct, new File[] {nzb});
        // Idling delivers the task's posted results, so the NZB is loaded before the service
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(app, DownloadService.class);
        intent.putExtra("sic.nzb.app.DownloadService.Messenger", messenger);
        // create() runs onCreate only; onHandleIntent is called below on a separate thread so the
        // test thread stays free to pause, quit or wait.
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
        // The service goes back through the one-element array because the method already returns
        // the thread.
        serviceOut[0] = service;
        Thread download = new Thread(() -> service.onHandleIntent(intent));
        download.start();
        return download;
    }

    private static void awaitFirst(UsenetTestHelper.FakeNntpServer server) throws InterruptedException {
        // Waits up to 20 seconds for the first BODY, so pause and quit act mid-download; on
        // timeout it returns without failing.
        long end = System.currentTimeMillis() + 20000;
        while (UsenetTestHelper.count(server.commands, "BODY") == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /**
     * True if any collected message carried this code, whatever its position.
     */
    private boolean sent(int what) {
        for (Message m : messages) {
            if (m.what == what) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void downloadsEveryFileOfTheNzbByteForByte() throws Exception {
        UsenetTestHelper.createGroup(UsenetTestHelper.GROUP);
        UsenetTestHelper.PostedFile[] files = {
                UsenetTestHelper.makeFile("first.bin", 10000, 4000, 1),
                UsenetTestHelper.makeFile("second.bin", 7000, 3000, 2),
                UsenetTestHelper.makeFile("third.dat", 9000, 3000, 3),
        };
        UsenetTestHelper.post(UsenetTestHelper.GROUP, files);
        File nzb = UsenetTestHelper.writeNzb(new File(prefs().getString("nzbDirectory", ""), "show.nzb"),
                UsenetTestHelper.GROUP, files);
        server(1, UsenetTestHelper.INN_PORT, "1");

        // Loading and downloading run to completion before any file is checked.
        loadAndDownload(nzb);

        for (UsenetTestHelper.PostedFile file : files) {
            File got = UsenetTestHelper.find(downloads, file.name);
            assertNotNull(file.name + " was not written", got);
            // Byte equality with the posted data shows every part was decoded and joined in order.
            assertArrayEquals(file.name, file.data, Files.readAllBytes(got.toPath()));
        }
        // the tab was told each file finished, and the NZB moved into the download folder
        assertTrue(sent(10));
        assertNotNull(UsenetTestHelper.find(downloads, "show.nzb"));
        // Nothing is left pending in NzbStore once the whole NZB has finished.
        assertEquals(null, NzbStore.pending);
    }

    @Test
    public void articleMissingOnTheServerIsFetchedFromTheBackupServer() throws Exception {
        UsenetTestHelper.createGroup(UsenetTestHelper.GROUP);
        UsenetTestHelper.PostedFile file = UsenetTestHelper.makeFile("backup.bin", 8000, 3000, 4);
        UsenetTestHelper.post(UsenetTestHelper.GROUP, file);
        File nzb = UsenetTestHelper.writeNzb(new File(prefs().getString("nzbDirectory", ""), "backup.nzb"),
                UsenetTestHelper.GROUP, file);
        // try-with-resources closes the fake server once the download has returned.
        try (UsenetTestHelper.FakeNntpServer primary = new UsenetTestHelper.FakeNntpServer()) {
            // the primary server has none of the articles: it answers 430 to each BODY
            server(1, primary.port(), "1");
            server(2, UsenetTestHelper.INN_PORT, "2");

            loadAndDownload(nzb);

            // The primary was asked first and still the file arrives whole below, so the articles
            // it lacked came from the priority-2 server.
            assertTrue(primary.commands.stream().anyMatch(c -> c.startsWith("BODY")));
        }
        File got = UsenetTestHelper.find(downloads, "backup.bin");
        assertNotNull(got);
        assertArrayEquals(file.data, Files.readAllBytes(got.toPath()));
    }

    @Test
    public void serverAskingForAuthinfoGetsUserAndPassword() throws Exception {
        UsenetTestHelper.PostedFile file = UsenetTestHelper.makeFile("secret.bin", 5000, 2000, 5);
        File nzb = UsenetTestHelper.writeNzb(new File(prefs().getString("nzbDirectory", ""), "secret.nzb"),
                UsenetTestHelper.GROUP, file);
        try (UsenetTestHelper.FakeNntpServer server = new UsenetTestHelper.FakeNntpServer()) {
            // Giving the fake server a user and password makes it demand authentication, which the
            // service sends because server1Authentication is on.
            server.user = "leech";
            server.password = "s3cret";
            server.add(file);
            server(1, server.port(), "1");
            prefs().edit().putString("server1Username", "leech").putString("server1Password", "s3cret")
                    .putBoolean("server1Authentication", true).apply();

            loadAndDownload(nzb);

            // The credentials are checked as the exact command lines the server recorded.
            assertTrue(server.commands.contains("AUTHINFO USER leech"));
            assertTrue(server.commands.contains("AUTHINFO PASS s3cret"));
        }
        File got = UsenetTestHelper.find(downloads, "secret.bin");
        assertNotNull(got);
        assertArrayEquals(file.data, Files.readAllBytes(got.toPath()));
    }

    @Test
    public void noReachableServerShowsTheNoServersDialog() throws Exception {
        UsenetTestHelper.PostedFile file = UsenetTestHelper.makeFile("none.bin", 3000, 2000, 6);
        File nzb = UsenetTestHelper.writeNzb(new File(prefs().getString("nzbDirectory", ""), "none.nzb"),
                UsenetTestHelper.GROUP, file);
        int closedPort;
        // Binding port 0 picks a free port, and closing it at once leaves a port with no listener,
        // so the service's connection is refused.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        server(1, closedPort, "1");

        loadAndDownload(nzb);

        // The test expects message code 14, no file, and working cleared after the service
        // returns.
        assertTrue(sent(14));
        assertEquals(null, UsenetTestHelper.find(downloads, "none.bin"));
        assertTrue(!DownloadService.working);
    }

    @Test
    public void onlyABackupServerShowsTheNoServersDialog() throws Exception {
        UsenetTestHelper.PostedFile file = UsenetTestHelper.makeFile("backup.bin", 3000, 2000, 6);
        File nzb = UsenetTestHelper.writeNzb(new File(prefs().getString("nzbDirectory", ""), "backup.nzb"),
                UsenetTestHelper.GROUP, file);
        // The only server has priority "2", and the test expects the same code 14 as for an
        // unreachable server.
        server(1, UsenetTestHelper.INN_PORT, "2");

        loadAndDownload(nzb);

        assertTrue(sent(14));
        assertTrue(!DownloadService.working);
    }

    @Test
    public void nzbThatIsNotXmlIsReportedCorrupt() throws Exception {
        File nzb = new File(prefs().getString("nzbDirectory", ""), "broken.nzb");
        // Plain text, so parsing it as NZB fails.
        Files.write(nzb.toPath(), "this is not an nzb".getBytes());
        LinearLayout rows = new LinearLayout(app);
        Executor direct = Runnable::run;

        // Only the load task runs here; the service is never started.
        new NzbLoadTask(rows, messenger, 0, false, true).executeOnExecutor(direct, new File[] {nzb});
        shadowOf(Looper.getMainLooper()).idle();

        Message error = null;
        for (Message m : messages) {
            // Code 3 carries its text in the "myMessage" extra; if several arrive, the last one is
            // kept.
            if (m.what == 3) {
                error = m;
            }
            // Every code-0 message must carry arg1 of -1.
            if (m.what == 0) {
                assertEquals(-1, m.arg1);
            }
        }
        assertNotNull(error);
        assertTrue(error.getData().getString("myMessage").startsWith(app.getString(R.string.corrupt_nzb)));
        // A broken NZB adds no rows to the list.
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void sslServerIsReachedOverTls() throws Exception {
        UsenetTestHelper.PostedFile file = UsenetTestHelper.makeFile("tls.bin", 6000, 2500, 7);
        File nzb = UsenetTestHelper.writeNzb(new File(prefs().getString("nzbDirectory", ""), "tls.nzb"),
                UsenetTestHelper.GROUP, file);
        // The same keystore holds the server's key and, through the system properties, becomes the
        // client's trust store.
        File keyStore = UsenetTestHelper.makeKeyStore(tmp.newFolder("tls"));
        // the platform trusts the server's certificate, as it trusts a provider's
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try (UsenetTestHelper.FakeNntpServer server = new UsenetTestHelper.FakeNntpServer(keyStore)) {
            server.add(file);
            server(1, server.port(), "1");
            prefs().edit().putBoolean("server1SSLEnabled", true).apply();

            loadAndDownload(nzb);

            assertTrue(server.commands.stream().anyMatch(c -> c.startsWith("BODY")));
        } finally {
            // The trust properties are cleared even on failure, so later tests in this JVM don't
            // inherit them.
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            System.clearProperty("javax.net.ssl.trustStoreType");
        }
        File got = UsenetTestHelper.find(downloads, "tls.bin");
        assertNotNull(got);
        assertArrayEquals(file.data, Files.readAllBytes(got.toPath()));
    }

    @Test
    public void sslServerWithAnUntrustedCertificateIsRefused() throws Exception {
        UsenetTestHelper.PostedFile file = UsenetTestHelper.makeFile("forged.bin", 3000, 2000, 12);
        File nzb = UsenetTestHelper.writeNzb(new File(prefs().getString("nzbDirectory", ""), "forged.nzb"),
                UsenetTestHelper.GROUP, file);
        try (UsenetTestHelper.FakeNntpServer server =
                     new UsenetTestHelper.FakeNntpServer(UsenetTestHelper.makeKeyStore(tmp.newFolder("tls")))) {
            server.add(file);
            server(1, server.port(), "1");
            prefs().edit().putBoolean("server1SSLEnabled", true).apply();

            loadAndDownload(nzb);

            assertTrue(server.commands.isEmpty());
        }
        // A refused certificate ends like an unreachable server: code 14 and no file.
        assertTrue(sent(14));
        assertEquals(null, UsenetTestHelper.find(downloads, "forged.bin"));
    }

    @Test
    public void serverWithoutAStoredPortIsReachedOnTheNewsPort() throws Exception {
        UsenetTestHelper.createGroup(UsenetTestHelper.GROUP);
        UsenetTestHelper.PostedFile file = UsenetTestHelper.makeFile("default.bin", 5000, 2000, 13);
        UsenetTestHelper.post(UsenetTestHelper.GROUP, file);
        File nzb = UsenetTestHelper.writeNzb(new File(prefs().getString("nzbDirectory", ""), "default.nzb"),
                UsenetTestHelper.GROUP, file);
        server(1, UsenetTestHelper.INN_PORT, "1");
        // With the port removed, the download can only succeed if the port the service falls back
        // to equals INN_PORT, where the helper server listens.
        prefs().edit().remove("server1Port").apply();

        loadAndDownload(nzb);

        File got = UsenetTestHelper.find(downloads, "default.bin");
        assertNotNull(got);
        assertArrayEquals(file.data, Files.readAllBytes(got.toPath()));
    }

    @Test
    public void interruptedWaitForAConnectionTakesNoPermit() throws Exception {
        server(1, UsenetTestHelper.INN_PORT, "1");
        NntpServerRegistry registry = new NntpServerRegistry(prefs(), true);
        Semaphore permits = ((SparseArray<Semaphore>) registry.semaphores).get(1);
        // The two acquires use up the two permits allowed by the server's two connections.
        assertNotNull(registry.acquireServer(1, new ArrayList<>()));
        assertNotNull(registry.acquireServer(1, new ArrayList<>()));
        // With no permit left and the thread interrupted, the third acquire must give up and
        // return null.
        Thread.currentThread().interrupt();
        try {
            assertEquals(null, registry.acquireServer(1, new ArrayList<>()));
        } finally {
            // interrupted() clears the flag so it doesn't carry into later code on this thread.
            Thread.interrupted();
        }
        // Zero permits left proves the interrupted call neither took a permit nor returned one.
        assertEquals(0, permits.availablePermits());
    }

    @Test
    public void articleThatOnlyMentionsYbeginDecodesToNothing() throws Exception {
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // The =ybegin text sits mid-line after a quote marker and no yEnc data follows, so
        // decoding must not report success.
        String body = "> quoted: =ybegin line=128 size=10 name=x\r\nno data\r\n.\r\n";
        // The reader stops at the line holding only a dot, as an article body from a server ends.
        DotTerminatedMessageReader reader = new DotTerminatedMessageReader(new StringReader(body));

        DecodeResult result = new NntpDownloader().decodeArticle(service, reader, "key", 100);

        assertTrue(!result.success);
    }

    @Test
    public void pausedDownloadFetchesNothingUntilResumed() throws Exception {
        UsenetTestHelper.PostedFile file = UsenetTestHelper.makeFile("paused.bin", 24000, 1000, 8);
        File nzb = UsenetTestHelper.writeNzb(new File(prefs().getString("nzbDirectory", ""), "paused.nzb"),
                UsenetTestHelper.GROUP, file);
        try (UsenetTestHelper.FakeNntpServer server = new UsenetTestHelper.FakeNntpServer()) {
            server.add(file);
            // Delaying each BODY reply by 200 ms keeps the download running long enough to be
            // paused.
            server.bodyDelayMillis = 200;
            server(1, server.port(), "1");
            Thread download = startDownload(nzb, new DownloadService[1]);
            NzbLeech leech = (NzbLeech) app;
            awaitFirst(server);
            // the menu's pause: mode 3; in-flight articles finish, then nothing is fetched
            leech.mode = 3;
            // 1.5 seconds lets in-flight articles finish; the count must then stay flat for two
            // more seconds.
            Thread.sleep(1500);
            long whilePaused = UsenetTestHelper.count(server.commands, "BODY");
            Thread.sleep(2000);
            assertEquals(whilePaused, UsenetTestHelper.count(server.commands, "BODY"));
            // Fewer BODY commands than parts shows the pause took hold mid-download.
            assertTrue(whilePaused < file.parts.size());

            leech.mode = 1;
            // Mode 1 lets the download continue; the join waits up to a minute for it to finish.
            download.join(60000);

            // Every part is requested exactly once across the pause and the resume.
            assertEquals(file.parts.size(), UsenetTestHelper.count(server.commands, "BODY"));
        }
        File got = UsenetTestHelper.find(downloads, "paused.bin");
        assertNotNull(got);
        assertArrayEquals(file.data, Files.readAllBytes(got.toPath()));
    }

    @Test
    public void uuencodedPartsAreJoinedIntoTheFile() throws Exception {
        UsenetTestHelper.PostedFile file = UsenetTestHelper.makeUuFile("old.bin", 5000, 40, 9);
        File nzb = UsenetTestHelper.writeNzb(new File(prefs().getString("nzbDirectory", ""), "old.nzb"),
                UsenetTestHelper.GROUP, file);
        try (UsenetTestHelper.FakeNntpServer server = new UsenetTestHelper.FakeNntpServer()) {
            server.add(file);
            server(1, server.port(), "1");

            loadAndDownload(nzb);
        }
        // More than one part, so the uuencoded pieces really had to be joined.
        assertTrue(file.parts.size() > 1);
        File got = UsenetTestHelper.find(downloads, "old.bin");
        assertNotNull(got);
        assertArrayEquals(file.data, Files.readAllBytes(got.toPath()));
    }

    @Test
    public void quitStopsTheDownload() throws Exception {
        UsenetTestHelper.PostedFile file = UsenetTestHelper.makeFile("quit.bin", 24000, 1000, 10);
        File nzb = UsenetTestHelper.writeNzb(new File(prefs().getString("nzbDirectory", ""), "quit.nzb"),
                UsenetTestHelper.GROUP, file);
        try (UsenetTestHelper.FakeNntpServer server = new UsenetTestHelper.FakeNntpServer()) {
            server.add(file);
            server.bodyDelayMillis = 200;
            server(1, server.port(), "1");
            DownloadService[] service = new DownloadService[1];
            Thread download = startDownload(nzb, service);
            awaitFirst(server);

            // the menu's quit stops the service
            service[0].onDestroy();
            download.join(30000);

            assertTrue(!download.isAlive());
            // Fewer BODY commands than parts shows the download stopped early.
            assertTrue(UsenetTestHelper.count(server.commands, "BODY") < file.parts.size());
            // After quitting, the app's mode is 2.
            assertEquals(2, ((NzbLeech) app).mode);
        }
        // No file appears under its final name for a stopped download.
        assertEquals(null, UsenetTestHelper.find(downloads, "quit.bin"));
    }

    @Test
    public void speedLimitHoldsTheDownloadBackToTheLimit() throws Exception {
        UsenetTestHelper.PostedFile file = UsenetTestHelper.makeFile("slow.bin", 600000, 100000, 11);
        File nzb = UsenetTestHelper.writeNzb(new File(prefs().getString("nzbDirectory", ""), "slow.nzb"),
                UsenetTestHelper.GROUP, file);
        // 1 Mbit/s is 125000 bytes a second
        prefs().edit().putString("speedLimit", "1").apply();
        try (UsenetTestHelper.FakeNntpServer server = new UsenetTestHelper.FakeNntpServer()) {
            server.add(file);
            server(1, server.port(), "1");
            // At 125000 bytes a second the 600000-byte file needs about 4.8 seconds; asserting 3
            // seconds or more leaves slack for timing.
            long start = System.currentTimeMillis();
            DownloadService[] service = new DownloadService[1];
            Thread download = startDownload(nzb, service);
            download.join(120000);

            assertTrue(System.currentTimeMillis() - start >= 3000);
            // The service's average speed must stay under twice the limit, 250000 bytes a second.
            assertTrue("average " + service[0].speed, service[0].speed < 2 * 125000);
        }
        File got = UsenetTestHelper.find(downloads, "slow.bin");
        assertNotNull(got);
        assertArrayEquals(file.data, Files.readAllBytes(got.toPath()));
    }
}
