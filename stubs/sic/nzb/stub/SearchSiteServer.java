// Stands in for the outside search sites the app names (binsearch.info, nzbindex.com and the
// default newznab sites): an HTTPS server on 127.0.0.1:443 that answers newznab API searches
// (t=search, t=get), plain RSS searches, the binsearch HTML result page and NZB files, all built
// from the items the test or the start hands it. The host names reach it through the JVM's hosts
// file (-Djdk.net.hosts.file=stubs/search-hosts); its self-signed certificate is made with
// keytool and trusted through the default SSL context.
package sic.nzb.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SearchSiteServer implements AutoCloseable {

    /** The host names the certificate covers (those the app's URLs name). */
    public static final String[] HOSTS = {"binsearch.info", "nzbindex.com", "abnzb.com", "api.dognzb.cr",
            "api.nzbgeek.info", "api.omgwtfnzbs.me"};

    /** One post the sites know about. */
    public static final class Item {
        public String title;
        public String poster = "poster@example.invalid (poster)";
        public String group = "alt.binaries.test";
        public String category = "";
        public long size;
        public Date date = new Date();
        /** For the HTML page: whether all parts are there. */
        public boolean complete = true;
        /** For plain RSS: the item title as the feed writes it (else title). */
        public String rssTitle;
        /** Filled by the server. */
        public String id;
        /** The NZB served for this item when set (else one made from the item). */
        public String nzbText;

        public Item(String title, long size) {
            this.title = title;
            this.size = size;
        }
    }

    private final HttpsServer server;
    private final List<Item> items = new CopyOnWriteArrayList<>();
    /** Each request's host and path with query, in arrival order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** When set, newznab requests with another apikey get error 100. */
    public volatile String apiKey;

    private SearchSiteServer(HttpsServer server) {
        this.server = server;
    }

    public void add(Item item) {
        item.id = "id" + (items.size() + 1);
        items.add(item);
    }

    /**
     * Makes (once) a key pair for HOSTS in workDir, makes the default SSL context trust it besides
     * the JDK's own trust anchors, and serves on 127.0.0.1:443 (waiting up to a minute while
     * another run holds the port).
     */
    public static SearchSiteServer start(File workDir) throws Exception {
        workDir.mkdirs();
        File keyStoreFile = new File(workDir, "search-site-stub.p12");
        char[] password = "changeit".toCharArray();
        if (!keyStoreFile.exists()) {
            StringBuilder san = new StringBuilder();
            for (String host : HOSTS) {
                san.append(san.length() == 0 ? "SAN=" : ",").append("dns:").append(host);
            }
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + HOSTS[0], "-ext", san.toString(), "-storetype", "PKCS12",
                    "-keystore", keyStoreFile.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                    .redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);

        // Trust store: the stand-in's certificate plus the JDK's anchors.
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        trust.load(null, null);
        trust.setCertificateEntry("search-site-stub", keyStore.getCertificate("stub"));
        TrustManagerFactory jdk = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        jdk.init((KeyStore) null);
        int n = 0;
        for (TrustManager tm : jdk.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                for (X509Certificate c : ((X509TrustManager) tm).getAcceptedIssuers()) {
                    trust.setCertificateEntry("jdk" + n++, c);
                }
            }
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, tmf.getTrustManagers(), null);
        // Unlike the real sites, whose certificates come from public authorities, this one is
        // self-signed, so the JVM-wide default context and HttpsURLConnection are replaced for the
        // whole test run to trust it beside the JDK anchors.
        SSLContext.setDefault(clientContext);
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());

        HttpsServer https = null;
        for (int attempt = 0; https == null; attempt++) {
            try {
                https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            } catch (BindException e) {
                if (attempt >= 120) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
        https.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        https.setExecutor(Executors.newCachedThreadPool());
        SearchSiteServer stub = new SearchSiteServer(https);
        https.createContext("/", stub::handle);
        https.start();
        return stub;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            // All host names share one item list; the Host header, port stripped, only labels the
            // request log and the links built into answers.
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(host + exchange.getRequestURI().getRawPath() + (query == null ? "" : "?" + query));
            Map<String, String> params = parse(query);
            if (path.endsWith("/api")) {
                newznab(exchange, host, params);
            } else if (path.equals("/rss") || path.endsWith(".php") || path.endsWith("/rss")) {
                reply(exchange, 200, "application/rss+xml", plainRss(host, params));
            } else if (path.equals("/search")) {
                reply(exchange, 200, "text/html", html(params.getOrDefault("q", "")));
            } else if (path.equals("/nzb")) {
                nzbReply(exchange, find(params.get("q")));
            } else if (path.startsWith("/download/")) {
                nzbReply(exchange, find(path.substring("/download/".length()).replace(".nzb", "")));
            } else {
                reply(exchange, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            // A runtime error while building an answer becomes a 500 carrying the exception text.
            reply(exchange, 500, "text/plain", e.toString());
        }
    }

    private void newznab(HttpExchange exchange, String host, Map<String, String> params) throws IOException {
        // A null apiKey lets any key through, empty included, whereas a newznab site rejects
        // searches without a valid key; a mismatch gets status 200 with error 100.
        if (apiKey != null && !apiKey.equals(params.get("apikey"))) {
            reply(exchange, 200, "application/xml",
                    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<error code=\"100\" description=\"Incorrect user credentials\"/>");
            return;
        }
        if ("get".equals(params.get("t"))) {
            nzbReply(exchange, find(params.get("id")));
            return;
        }
        StringBuilder sb = rssHead();
        String cat = params.get("cat");
        for (Item item : matching(params.getOrDefault("q", ""))) {
            // Matches the first digit only: cat=5040 passes any 5xxx item and cat=3040 any 3xxx,
            // where newznab keeps sub-categories apart.
            if (cat != null && !cat.isEmpty() && !item.category.startsWith(cat.substring(0, 1))) {
                continue;
            }
            String nzb = "https://" + host + "/api?t=get&id=" + item.id;
            sb.append("<item><title>").append(esc(item.title)).append("</title>")
                    .append("<guid isPermaLink=\"true\">https://").append(host).append("/details/").append(item.id).append("</guid>")
                    .append("<link>").append(esc(nzb)).append("</link>")
                    .append("<comments>https://").append(host).append("/details/").append(item.id).append("#comments</comments>")
                    .append("<pubDate>").append(rfc822(item.date)).append("</pubDate>");
            if (!item.category.isEmpty()) {
                sb.append("<category>").append(esc(item.category)).append("</category>");
            }
            sb.append("<description>").append(esc("Poster: " + item.poster + "\nGroup: " + item.group)).append("</description>")
                    .append("<enclosure url=\"").append(esc(nzb)).append("\" length=\"").append(item.size)
                    .append("\" type=\"application/x-nzb\"/>")
                    .append("<newznab:attr name=\"category\" value=\"").append(esc(item.category)).append("\"/>")
                    .append("<newznab:attr name=\"size\" value=\"").append(item.size).append("\"/>")
                    .append("</item>\n");
        }
        reply(exchange, 200, "application/rss+xml", sb.append("</channel></rss>").toString());
    }

    private String plainRss(String host, Map<String, String> params) {
        StringBuilder sb = rssHead();
        for (Item item : matching(params.getOrDefault("q", ""))) {
            String nzb = "https://" + host + "/download/" + item.id + ".nzb";
            sb.append("<item><title>").append(esc(item.rssTitle != null ? item.rssTitle : item.title)).append("</title>")
                    .append("<link>https://").append(host).append("/collection/").append(item.id).append("</link>")
                    .append("<pubDate>").append(rfc822(item.date)).append("</pubDate>");
            if (!item.category.isEmpty()) {
                sb.append("<category>").append(esc(item.category)).append("</category>");
            }
            sb.append("<description>").append(esc(item.group)).append("</description>")
                    .append("<enclosure url=\"").append(esc(nzb)).append("\" length=\"").append(item.size)
                    .append("\" type=\"application/x-nzb\"/></item>\n");
        }
        return sb.append("</channel></rss>").toString();
    }

    private String html(String q) {
        List<Item> found = matching(q);
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><title>Search</title></head><body>");
        if (found.isEmpty()) {
            return sb.append("<h3>No results found</h3></body></html>").toString();
        }
        sb.append("<table class=\"result-table\"><tr><th></th><th>Subject</th><th>Age</th></tr>\n");
        for (Item item : found) {
            long days = Math.max(0, (System.currentTimeMillis() - item.date.getTime()) / 86400000L);
            sb.append("<tr><td><input type=\"checkbox\" name=\"").append(item.id).append("\"></td><td>")
                    .append("<a class=\"underline\" href=\"/details/").append(item.id).append("\">").append(esc(item.title)).append("</a>")
                    .append("<div><span class=\"rounded-lg bg-green-100\">").append(humanSize(item.size)).append("</span>")
                    .append("<span class=\"rounded-lg ").append(item.complete ? "complete" : "incomplete").append("\">")
                    .append(item.complete ? "complete" : "incomplete").append("</span>")
                    .append("<span class=\"rounded-lg bg-blue-100\">").append(esc(item.poster)).append("</span>")
                    .append("<span class=\"rounded-lg bg-gray-100\"><a href=\"/browse/").append(esc(item.group)).append("\">")
                    .append(esc(item.group)).append("</a></span></div></td>")
                    .append("<td class=\"min-w-20\">").append(days).append(" days</td></tr>\n");
        }
        return sb.append("</table></body></html>").toString();
    }

    private void nzbReply(HttpExchange exchange, Item item) throws IOException {
        if (item == null) {
            reply(exchange, 404, "text/plain", "no such nzb");
            return;
        }
        exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + item.title + ".nzb\"");
        reply(exchange, 200, "application/x-nzb", nzb(item));
    }

    /** The NZB of an item: one file of (size / 500000 + 1) segments in the item's group. */
    public static String nzb(Item item) {
        if (item.nzbText != null) {
            return item.nzbText;
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<nzb xmlns=\"http://www.newzbin.com/DTD/2003/nzb\">\n")
                .append("<file poster=\"").append(esc(item.poster)).append("\" date=\"").append(item.date.getTime() / 1000)
                .append("\" subject=\"").append(esc(item.title + " (1/1)")).append("\">\n<groups><group>")
                .append(esc(item.group)).append("</group></groups>\n<segments>\n");
        // Real NZBs list the post's actual articles; here segments are 500000 bytes with made-up
        // ids. Size 1200000 gives 3 segments of 500000, 500000 and 200000 bytes, and size 1000
        // gives one of 1000.
        long parts = item.size / 500000 + 1;
        for (long i = 1; i <= parts; i++) {
            long bytes = i < parts ? 500000 : item.size % 500000;
            sb.append("<segment bytes=\"").append(bytes).append("\" number=\"").append(i).append("\">")
                    .append(item.id).append(".part").append(i).append("@stub.invalid</segment>\n");
        }
        return sb.append("</segments>\n</file>\n</nzb>\n").toString();
    }

    private Item find(String id) {
        for (Item item : items) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** Items whose title holds every word of q (any case); all items for an empty q. */
    private List<Item> matching(String q) {
        List<Item> found = new ArrayList<>();
        // A plain substring test of each word against the title only, where the real sites use
        // their own search: "linux iso" matches Linux.Iso.Broken, and a blank q splits to one
        // empty word, which every title contains.
        String[] words = q.trim().toLowerCase(Locale.ROOT).split("\\s+");
        for (Item item : items) {
            boolean all = true;
            for (String w : words) {
                all &= item.title.toLowerCase(Locale.ROOT).contains(w);
            }
            if (all) {
                found.add(item);
            }
        }
        return Collections.unmodifiableList(found);
    }

    private static StringBuilder rssHead() {
        return new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<rss version=\"2.0\" xmlns:newznab=\"http://www.newznab.com/DTD/2010/feeds/attributes/\">")
                .append("<channel><title>stub</title><link>https://stub.invalid/</link><description>stub</description>\n");
    }

    private static String rfc822(Date date) {
        return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).format(date);
    }

    private static String humanSize(long size) {
        // Decimal units with two places: 1500000000 gives 1.50 GB, 2000000 gives 2.00 MB, and 1000
        // gives 1.00 KB.
        return size >= 1000000000L ? String.format(Locale.US, "%.2f GB", size / 1e9)
                : size >= 1000000L ? String.format(Locale.US, "%.2f MB", size / 1e6)
                : String.format(Locale.US, "%.2f KB", size / 1e3);
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
