/*
 * Builds Usenet test data and the servers that carry it. makeFile and makeUuFile fill a PostedFile
 * with seeded random bytes and split it into Part bodies, yEnc or uuencoded, each with a fresh
 * message id. post sends those parts to inn2 over NNTP, and writeNzb writes an NZB whose segments
 * name the same ids and body sizes, so a downloader can fetch them. FakeNntpServer serves the same
 * parts from memory, optionally over TLS and behind AUTHINFO, and records every command line for
 * count to tally. Parts must be made before posting, serving or writing the NZB, since all three
 * read the message ids the parts hold.
 */
package sic.nzb.app;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.CRC32;

import org.apache.commons.net.nntp.NNTPClient;

/**
 * Test side of the Usenet host: makes files, yEnc-encodes their parts, posts them to the local
 * inn2 (127.0.0.1:119) and writes the NZB listing them; and a small fake NNTP server for the
 * branches inn2 is not set up for (430 answers, AUTHINFO).
 */
public final class UsenetTestHelper {
    public static final String HOST = "127.0.0.1";
    public static final int INN_PORT = 119;
    public static final String GROUP = "alt.binaries.nzbtest";

    /** One part of a posted file. */
    public static final class Part {
        /**
         * Stored without angle brackets; post and FakeNntpServer.add add the brackets, while
         * writeNzb uses the id bare.
         */
        public String messageId;
        public int number;
        /**
         * The length of the encoded body in characters, written as the NZB segment's bytes.
         */
        public int bytes;
        public String body;
    }

    /** A file cut into parts. */
    public static final class PostedFile {
        public String name;
        public byte[] data;
        /**
         * Kept in part order, numbered from 1.
         */
        public List<Part> parts = new ArrayList<>();
    }

    /** Creates the test group in inn2 (as root, through ctlinnd). */
    public static long count(List<String> commands, String prefix) {
        // Iterating a synchronized list needs its lock held. Returns how many recorded commands
        // start with prefix, for example "BODY" for the articles requested.
        synchronized (commands) {
            return commands.stream().filter(c -> c.startsWith(prefix)).count();
        }
    }

    public static void createGroup(String group) throws IOException, InterruptedException {
        // Runs ctlinnd newgroup with the y flag; its output is merged into one stream and drained
        // before waitFor, so a full pipe cannot stall the process.
        Process p = new ProcessBuilder("/usr/lib/news/bin/ctlinnd", "newgroup", group, "y")
                .redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        p.waitFor();
    }

    /** A file of random bytes (every byte value occurs) cut into parts of partSize, yEnc-encoded. */
    public static PostedFile makeFile(String name, int size, int partSize, long seed) {
        PostedFile file = new PostedFile();
        file.name = name;
        file.data = new byte[size];
        new Random(seed).nextBytes(file.data);
        // The first 256 bytes are overwritten with 0 to 255, so any file of at least 256 bytes
        // contains every value, including those yEnc must escape.
        for (int i = 0; i < 256 && i < size; i++) {
            file.data[i] = (byte) i;
        }
        // Ceiling division: size 1000 with partSize 300 gives 4 parts of 300, 300, 300 and 100
        // bytes.
        int total = (size + partSize - 1) / partSize;
        for (int n = 1; n <= total; n++) {
            int begin = (n - 1) * partSize;
            int length = Math.min(partSize, size - begin);
            Part part = new Part();
            part.number = n;
            // A random UUID per part means reposting to inn2 does not reuse an earlier article's
            // id.
            part.messageId = UUID.randomUUID() + "@nzbtest.localdomain";
            part.body = yEncode(file.data, begin, length, n, total, name);
            part.bytes = part.body.length();
            file.parts.add(part);
        }
        return file;
    }

    /** The yEnc body (multipart form) of data[begin, begin + length). */
    public static String yEncode(byte[] data, int begin, int length, int part, int total, String name) {
        StringBuilder sb = new StringBuilder();
        sb.append("=ybegin part=").append(part).append(" total=").append(total).append(" line=128 size=")
                .append(data.length).append(" name=").append(name).append("\r\n");
        // begin is 1-based and end is inclusive: a part at offset 300 with length 300 gives
        // begin=301 end=600. The size in the =ybegin line is the whole file's length.
        sb.append("=ypart begin=").append(begin + 1).append(" end=").append(begin + length).append("\r\n");
        int column = 0;
        for (int i = begin; i < begin + length; i++) {
            // yEnc shifts every byte by 42 mod 256; for example, a byte of 0xD6 becomes 0, which
            // is then escaped below.
            int c = ((data[i] & 0xff) + 42) & 0xff;
            // The escaped values are NUL, LF, CR, = and a dot at a line start. The escape writes =
            // followed by the value plus 64, so 0 becomes "=@" and = (61) becomes "=}", each
            // taking two columns.
            if (c == 0 || c == '\n' || c == '\r' || c == '=' || (column == 0 && c == '.')) {
                sb.append('=');
                c = (c + 64) & 0xff;
                column++;
            }
            sb.append((char) c);
            column++;
            // A line breaks once it reaches 128 columns, so an escape in the last column makes
            // that line one character longer.
            if (column >= 128) {
                sb.append("\r\n");
                column = 0;
            }
        }
        // A partial last line still gets its CRLF, so =yend starts its own line.
        if (column > 0) {
            sb.append("\r\n");
        }
        CRC32 crc = new CRC32();
        // pcrc32 covers only this part's bytes, written as eight lowercase hex digits.
        crc.update(data, begin, length);
        sb.append("=yend size=").append(length).append(" part=").append(part)
                .append(" pcrc32=").append(String.format("%08x", crc.getValue())).append("\r\n");
        return sb.toString();
    }

    /** Posts every part of the files to the group of inn2. */
    public static void post(String group, PostedFile... files) throws IOException {
        // One connection posts every part of every file, in file order and then part order, and is
        // closed even if a post fails.
        NNTPClient client = new NNTPClient();
        client.connect(HOST, INN_PORT);
        try {
            for (PostedFile file : files) {
                for (Part part : file.parts) {
                    Writer writer = client.postArticle();
                    // Null means inn2 refused POST; its reply goes into the exception.
                    if (writer == null) {
                        throw new IOException("POST refused: " + client.getReplyString());
                    }
                    writer.write("From: tester <tester@nzbtest.localdomain>\r\n");
                    writer.write("Newsgroups: " + group + "\r\n");
                    writer.write("Subject: " + subject(file, part) + "\r\n");
                    writer.write("Message-ID: <" + part.messageId + ">\r\n");
                    writer.write("\r\n");
                    writer.write(part.body);
                    // Closing the writer ends the article; completePendingCommand then reads the
                    // server's verdict on it.
                    writer.close();
                    if (!client.completePendingCommand()) {
                        throw new IOException("posting failed: " + client.getReplyString());
                    }
                }
            }
        } finally {
            client.disconnect();
        }
    }

    public static String subject(PostedFile file, Part part) {
        // For "a.bin" in 3 parts, part 2 gives: test [1/1] - "a.bin" yEnc (2/3). post and writeNzb
        // share it, so the NZB subject matches the posted one.
        return "test [1/1] - \"" + file.name + "\" yEnc (" + part.number + "/" + file.parts.size() + ")";
    }

    /** Writes the NZB that lists the files and their parts. */
    public static File writeNzb(File nzb, String group, PostedFile... files) throws IOException {
        StringBuilder sb = new StringBuilder();
        // The declared encoding matches the ISO-8859-1 bytes written at the end.
        sb.append("<?xml version=\"1.0\" encoding=\"iso-8859-1\" ?>\n");
        sb.append("<!DOCTYPE nzb PUBLIC \"-//newzBin//DTD NZB 1.1//EN\" \"http://www.newzbin.com/DTD/nzb/nzb-1.1.dtd\">\n");
        sb.append("<nzb xmlns=\"http://www.newzbin.com/DTD/2003/nzb\">\n");
        for (PostedFile file : files) {
            sb.append(" <file poster=\"tester\" date=\"1700000000\" subject=\"")
                    .append(subject(file, file.parts.get(0)).replace("\"", "&quot;")).append("\">\n");
            sb.append("  <groups><group>").append(group).append("</group></groups>\n  <segments>\n");
            for (Part part : file.parts) {
                // Each segment lists the encoded body length and the bare message id, the same
                // values that post and FakeNntpServer use.
                sb.append("   <segment bytes=\"").append(part.bytes).append("\" number=\"").append(part.number)
                        .append("\">").append(part.messageId).append("</segment>\n");
            }
            sb.append("  </segments>\n </file>\n");
        }
        sb.append("</nzb>\n");
        nzb.getParentFile().mkdirs();
        Files.write(nzb.toPath(), sb.toString().getBytes(StandardCharsets.ISO_8859_1));
        return nzb;
    }

    /** The file of the given name somewhere below dir, or null. */
    public static File find(File dir, String name) {
        // listFiles gives null for a missing or unreadable directory, which ends that branch with
        // null.
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        for (File f : files) {
            // Depth first: a subdirectory is searched fully as soon as it is met and the first
            // match wins, so with duplicate names the result depends on listing order.
            if (f.isDirectory()) {
                File found = find(f, name);
                if (found != null) {
                    return found;
                }
            } else if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    /** A PKCS12 key store (password "secret") with a self-signed certificate, made by keytool. */
    public static File makeKeyStore(File dir) throws IOException, InterruptedException {
        File store = new File(dir, "server.p12");
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "nntp", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=127.0.0.1", "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "secret", "-keypass", "secret").redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        // Output is drained first so keytool cannot block on it; a non-zero exit becomes an
        // IOException.
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        return store;
    }

    /**
     * An NNTP server: serves the parts it holds by message id, answers
     * 430 for others, and wants AUTHINFO first when a user is set. It records the commands.
     */
    public static final class FakeNntpServer implements Runnable, AutoCloseable {
        public final ServerSocket socket;
        /**
         * Keyed by the id with angle brackets, as BODY commands carry it.
         */
        public final Map<String, String> articles = new HashMap<>();
        /**
         * Every raw line from every connection is appended before it is handled, including
         * rejected ones.
         */
        public final List<String> commands = Collections.synchronizedList(new ArrayList<>());
        /**
         * Read once when each connection opens, and null means no login is needed; so set user and
         * password before the client connects.
         */
        public String user;
        public String password;
        /** How long each BODY answer waits, to keep transfers in flight. */
        public volatile int bodyDelayMillis;

        public FakeNntpServer() throws IOException {
            this(null);
        }

        /** With a key store file (see makeKeyStore), the server speaks TLS from the first byte. */
        public FakeNntpServer(File keyStore) throws IOException {
            if (keyStore == null) {
                socket = new ServerSocket(0, 50, java.net.InetAddress.getByName(HOST));
            } else {
                try {
                    java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12");
                    try (java.io.InputStream in = new java.io.FileInputStream(keyStore)) {
                        ks.load(in, "secret".toCharArray());
                    }
                    javax.net.ssl.KeyManagerFactory kmf = javax.net.ssl.KeyManagerFactory.getInstance("SunX509");
                    kmf.init(ks, "secret".toCharArray());
                    javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");
                    // No trust managers or random source are given, so the defaults apply; only
                    // the server's own key is needed to accept TLS.
                    context.init(kmf.getKeyManagers(), null, null);
                    socket = context.getServerSocketFactory().createServerSocket(0, 50, java.net.InetAddress.getByName(HOST));
                } catch (java.security.GeneralSecurityException e) {
                    throw new IOException(e);
                }
            }
            // The accept thread starts inside the constructor, so clients can connect as soon as
            // it returns; as a daemon thread, it does not keep the JVM alive.
            Thread thread = new Thread(this, "fake-nntp");
            thread.setDaemon(true);
            thread.start();
        }

        public int port() {
            return socket.getLocalPort();
        }

        public void add(PostedFile... files) {
            for (PostedFile file : files) {
                for (Part part : file.parts) {
                    articles.put("<" + part.messageId + ">", part.body);
                }
            }
        }

        @Override
        public void run() {
            // Each accepted client gets its own daemon thread; close() makes accept throw, which
            // ends this loop.
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    Thread t = new Thread(() -> serve(client), "fake-nntp-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }

        private void serve(Socket client) {
            try (Socket s = client) {
                // ISO-8859-1 maps bytes 0 to 255 one to one onto chars, so encoded bodies go out
                // byte for byte.
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                OutputStream out = s.getOutputStream();
                // A connection starts logged in only when no user is set.
                boolean authed = user == null;
                String pendingUser = null;
                send(out, "200 fake server ready");
                String line;
                while ((line = in.readLine()) != null) {
                    commands.add(line);
                    String[] words = line.split(" ");
                    // Command words are matched case-insensitively; arguments are split on single
                    // spaces.
                    String cmd = words[0].toUpperCase();
                    if (cmd.equals("QUIT")) {
                        send(out, "205 bye");
                        return;
                    } else if (cmd.equals("AUTHINFO") && words.length > 2 && words[1].equalsIgnoreCase("USER")) {
                        pendingUser = words[2];
                        send(out, "381 password please");
                    } else if (cmd.equals("AUTHINFO") && words.length > 2 && words[1].equalsIgnoreCase("PASS")) {
                        // The login succeeds only for the configured user, when the name from the
                        // USER step matches and the password matches; any other PASS leaves the
                        // connection unauthenticated.
                        authed = user != null && user.equals(pendingUser) && password.equals(words[2]);
                        send(out, authed ? "281 welcome" : "481 rejected");
                    } else if (!authed) {
                        send(out, "480 authentication required");
                    } else if (cmd.equals("GROUP")) {
                        // GROUP always reports an empty group and echoes the name.
                        send(out, "211 0 0 0 " + (words.length > 1 ? words[1] : ""));
                    } else if (cmd.equals("BODY") && words.length > 1 && articles.containsKey(words[1])) {
                        try {
                            // The delay runs per BODY on the client's own thread; an interrupt
                            // drops the connection.
                            Thread.sleep(bodyDelayMillis);
                        } catch (InterruptedException e) {
                            return;
                        }
                        String body = articles.get(words[1]);
                        StringBuilder sb = new StringBuilder("222 0 " + words[1] + "\r\n");
                        for (String bodyLine : body.split("\r\n")) {
                            // Dot-stuffing: a line starting with . gets a second dot, which
                            // matters for uuencoded lines, and the lone . line ends the body.
                            // split drops trailing empty strings, so the body's final CRLF is not
                            // doubled.
                            sb.append(bodyLine.startsWith(".") ? "." : "").append(bodyLine).append("\r\n");
                        }
                        sb.append(".\r\n");
                        out.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
                        out.flush();
                    } else if (cmd.equals("BODY")) {
                        // Any id not held gets 430, so a downloader's missing-article path can be
                        // tested.
                        send(out, "430 no such article");
                    } else {
                        send(out, "500 what?");
                    }
                }
            } catch (IOException e) {
                // connection closed
            }
        }

        private static void send(OutputStream out, String line) throws IOException {
            out.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }

        @Override
        public void close() throws IOException {
            // Closes only the listening socket; open client connections go on until their peers
            // quit.
            socket.close();
        }
    }

    /** A file uuencoded in parts of linesPerPart lines: "begin" in the first part, "end" in the last. */
    public static PostedFile makeUuFile(String name, int size, int linesPerPart, long seed) {
        PostedFile file = new PostedFile();
        file.name = name;
        file.data = new byte[size];
        new Random(seed).nextBytes(file.data);
        // At 45 bytes per uuencoded line, linesPerPart 10 gives 450-byte parts, so 1000 bytes make
        // parts of 450, 450 and 100.
        int partSize = 45 * linesPerPart;
        int total = (size + partSize - 1) / partSize;
        for (int n = 1; n <= total; n++) {
            StringBuilder sb = new StringBuilder();
            if (n == 1) {
                // Only the first part carries the begin line, with mode 644 and the name.
                sb.append("begin 644 ").append(name).append("\r\n");
            }
            int end = Math.min(n * partSize, size);
            for (int line = (n - 1) * partSize; line < end; line += 45) {
                int count = Math.min(45, end - line);
                // Each line opens with its byte count: 45 as uuChar gives 'M', and a 10-byte last
                // line gives '*'.
                sb.append(uuChar(count));
                for (int i = line; i < line + count; i += 3) {
                    int b0 = file.data[i] & 0xff;
                    // A group that runs past the line's bytes is padded with zeros, and its four
                    // characters are still written.
                    int b1 = i + 1 < line + count ? file.data[i + 1] & 0xff : 0;
                    int b2 = i + 2 < line + count ? file.data[i + 2] & 0xff : 0;
                    // Every 3 bytes become four 6-bit values, each printed by uuChar.
                    sb.append(uuChar(b0 >> 2)).append(uuChar((b0 << 4 | b1 >> 4) & 63))
                            .append(uuChar((b1 << 2 | b2 >> 6) & 63)).append(uuChar(b2 & 63));
                }
                sb.append("\r\n");
            }
            if (n == total) {
                // The last part ends with a zero-length line, printed as `, followed by end.
                sb.append("`\r\nend\r\n");
            }
            Part part = new Part();
            part.number = n;
            part.messageId = UUID.randomUUID() + "@nzbtest.localdomain";
            part.body = sb.toString();
            part.bytes = part.body.length();
            file.parts.add(part);
        }
        return file;
    }

    private static char uuChar(int value) {
        // Prints the value plus 32, except 0, which is printed as ` so that no line holds spaces.
        return value == 0 ? '`' : (char) (value + ' ');
    }
}
