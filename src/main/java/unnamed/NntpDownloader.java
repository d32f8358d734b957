/*
 * Manages one NNTP client connection and decodes articles read from it. connect opens the socket,
 * optionally over SSL, starts a watcher thread, sends credentials when the server asks or
 * authRequired is set, and on success raises DownloadService.activeCount and posts update 6.
 * disconnect interrupts the watcher, closes the client and reports the earlier connection state to
 * the service. decodeArticle peeks at the start of an article and routes it to yencDecode or
 * uudecode, each of which returns a DecodeResult. lastActivityTime is non-zero only while a
 * connect attempt is under way.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.net.io.DotTerminatedMessageReader;
import org.apache.commons.net.nntp.NNTPClient;
import org.apache.commons.net.nntp.NNTPCommand;
import org.apache.commons.net.nntp.NNTPReply;

import sic.nzb.app.DownloadService;
import sic.nzb.lib.client.NNTPConnectionException;
import sic.nzb.lib.codec.DecodingException;

/**
 * Handles a single NNTP Connection
 */
public final class NntpDownloader {
    public boolean isActive;
    public SharedPreferences preferences;
    public String username;
    public String password;
    public String encoding;
    public String host;
    public String logTag;
    public int port;
    /**
     * connect dereferences client without a null check, while disconnect accepts a null client.
     */
    public NNTPClient client;
    public boolean useSsl;
    public SSLSocketFactory sslSocketFactory;
    public boolean authRequired;
    public String serverName;
    /**
     * Set to the current time just before the socket connect, and reset to 0 on success and on
     * each failure handled after that point.
     */
    public long lastActivityTime;
    public int connectionId;
    /**
     * Started by startCheckingConnectionTimeout; disconnect interrupts it and sets the field to
     * null.
     */
    public Thread timeoutThread;

    /**
     * The peek consumes up to 200 chars from the reader, so those chars are passed on as bytes for
     * the decoder to use as its first input. End of stream at once, or any IOException, yields an
     * empty DecodeResult.
     */
    public final DecodeResult decodeArticle(DownloadService downloadService, DotTerminatedMessageReader reader, String articleName, int blockSize) {
        char[] peek = new char[200];
        try {
            int count = reader.read(peek, 0, 200);
            if (count == -1) {
                return new DecodeResult();
            }
            // ISO-8859-1 maps each char to one byte, so an index in peekText is the same index in
            // array.
            Charset charset = StandardCharsets.ISO_8859_1;
            byte[] array = charset.encode(CharBuffer.wrap(peek, 0, count)).array();
            String peekText = new String(array, charset);
            // A yEnc header anywhere in the first 200 chars selects yEnc; every other article goes
            // to uudecode, whether or not a begin line was found.
            if (peekText.contains("=ybegin")) {
                return yencDecode(blockSize, reader, articleName, downloadService, array);
            }
            // drop any text in front of the uuencode "begin " header
            if (!peekText.startsWith("begin ") && peekText.contains("begin ")) {
                // For example, the peek "abc\nbegin 644 f" gives beginIndex 4, so trimmed holds
                // the 11 bytes from 'b' onward.
                int beginIndex = peekText.indexOf("begin ");
                byte[] trimmed = new byte[array.length - beginIndex];
                System.arraycopy(array, beginIndex, trimmed, 0, array.length - beginIndex);
                String original = new String(array, charset);
                String stripped = new String(trimmed, charset);
                Log.i(this.logTag, original);
                Log.i(this.logTag, stripped);
                array = trimmed;
            }
            return uudecode(blockSize, reader, articleName, downloadService, array);
        } catch (IOException e) {
            Log.e(this.logTag, "something went horrible wrong ", e);
            return new DecodeResult();
        }
    }


    /**
     * Hands this downloader and the service to a new RemoveRunnable and runs it on a fresh thread
     * stored in timeoutThread, where disconnect can interrupt it.
     */
    public final void startCheckingConnectionTimeout(DownloadService downloadService) {
        RemoveRunnable runnable = new RemoveRunnable(0);
        runnable.owner = this;
        runnable.argument = downloadService;
        // Orders the writes to owner and argument before the thread is created and started.
        VarHandle.storeStoreFence();
        (this.timeoutThread = new Thread(runnable)).start();
    }

    /**
     * Returns at once when already connected or when reconnectViaWifi reports true. Failures after
     * the socket attempt disconnect, reset lastActivityTime to 0 and throw
     * NNTPConnectionException.
     */
    public final void connect(DownloadService downloadService, boolean force) throws NNTPConnectionException {
        // Read before the try, so a client that is already connected returns without touching
        // lastActivityTime or activeCount.
        boolean connected = this.client.isConnected();
        boolean authenticated;
        try {
            if (connected) {
                return;
            }
            if (downloadService != null) {
                // Posts update 6 with a count of -1 only while no connection is active yet.
                if (DownloadService.activeCount == 0) {
                    downloadService.postUpdate(6, -1, 0L, null, false);
                }
                // When reconnectWifi returns true, connect returns with the client still
                // unconnected and no watcher started.
                if (downloadService.reconnectWifi()) {
                    return;
                }
            }
            if (this.useSsl) {
                SSLSocketFactory factory = this.sslSocketFactory;
                // This check throws before any socket attempt; the catch below rethrows the
                // exception without disconnecting or posting an update.
                if (factory == null) {
                    throw new NNTPConnectionException("Cannot create SSL connection for" + this.host + " " + this.serverName);
                }
                this.client.setSocketFactory(factory);
            }
            startCheckingConnectionTimeout(downloadService);
            // lastActivityTime stays non-zero while connecting; each handled exit sets it back
            // to 0.
            this.lastActivityTime = System.currentTimeMillis();
            this.client.connect(this.host, this.port);
            // A 30000 ms read timeout on the open socket; a read that exceeds it raises
            // SocketTimeoutException, which the matching catch below handles.
            this.client.setSoTimeout(30000);
            // With force, the reply code checked next belongs to the GROUP command rather than to
            // the server greeting.
            if (force) {
                this.client.sendCommand(NNTPCommand.GROUP, "news.admin.net-abuse.email");
            }
            // A 480 reply with an empty username or password fails at once, without attempting
            // authentication.
            if (this.client.getReplyCode() == NNTPReply.AUTHENTICATION_REQUIRED && (this.username.equals("") || this.password.equals(""))) {
                // Reply code and string are read before disconnect, so the exception carries the
                // server's answer.
                int replyCode = this.client.getReplyCode();
                String replyString = this.client.getReplyString();
                if (downloadService != null) {
                    downloadService.postUpdate(6, DownloadService.activeCount, 0L, null, false);
                }
                this.lastActivityTime = 0;
                disconnect(downloadService);
                throw new NNTPConnectionException(replyString, replyCode, "Username/password invalid for " + this.host);
            }
            // Credentials are sent only after a 480 reply or when authRequired is set;
            // otherwise the connection counts as authenticated.
            authenticated = (this.client.getReplyCode() != NNTPReply.AUTHENTICATION_REQUIRED && !this.authRequired) || this.client.authenticate(this.username, this.password);
        } catch (NNTPConnectionException e) {
            // Exceptions already built inside the try pass through unchanged, with no further
            // disconnect or update.
            e.printStackTrace();
            throw e;
        } catch (SocketTimeoutException e) {
            Log.e(this.logTag, "error connecting " + e.getMessage());
            if (downloadService != null) {
                downloadService.postUpdate(6, DownloadService.activeCount, 0L, null, false);
            }
            this.lastActivityTime = 0;
            disconnect(downloadService);
            throw new NNTPConnectionException("Cannot connect, timed out for " + this.host, -1, e.getMessage());
        } catch (IOException e) {
            Log.e(this.logTag, "error connecting " + e.getMessage());
            int replyCode = this.client.getReplyCode();
            String replyString = this.client.getReplyString();
            if (downloadService != null) {
                downloadService.postUpdate(6, DownloadService.activeCount, 0L, null, false);
            }
            this.lastActivityTime = 0;
            disconnect(downloadService);
            throw new NNTPConnectionException(replyString + " for " + this.host, replyCode, e.getMessage());
        }
        // authenticate returned false: the same cleanup as the other failures, with the server's
        // reply attached to the exception.
        if (!authenticated) {
            int replyCode = this.client.getReplyCode();
            String replyString = this.client.getReplyString();
            if (downloadService != null) {
                downloadService.postUpdate(6, DownloadService.activeCount, 0L, null, false);
            }
            this.lastActivityTime = 0;
            disconnect(downloadService);
            throw new NNTPConnectionException(replyString, replyCode, "Cannot authenticate for " + this.host);
        }
        if (downloadService != null) {
            int count;
            // The increment happens under the DownloadService.instance lock, so concurrent
            // connects here do not lose counts.
            synchronized (DownloadService.instance) {
                count = ++DownloadService.activeCount;
            }
            downloadService.postUpdate(6, count, 0L, null, false);
        }
        this.lastActivityTime = 0;
    }

    /**
     * Interrupts and clears the watcher first, then closes the client. decrementActive runs in
     * finally even if closing threw, and it receives false if the state could not be read.
     */
    public final void disconnect(DownloadService downloadService) {
        NNTPClient client = this.client;
        Thread thread = this.timeoutThread;
        if (thread != null) {
            thread.interrupt();
            this.timeoutThread = null;
        }
        if (client != null) {
            boolean wasConnected = false;
            try {
                wasConnected = client.isConnected();
                client.disconnect();
            } catch (IOException e) {
                Log.e(this.logTag, "IOException when trying to disconnect, replyCode/replyString: " + client.getReplyCode() + " " + client.getReplyString() + " errorMessage: " + e.getMessage());
                e.printStackTrace();
            } catch (Throwable th) {
                Log.e(this.logTag, "Exception" + th.getMessage());
            } finally {
                if (downloadService != null) {
                    downloadService.decrementActive(wasConnected);
                }
            }
        }
    }

    /**
     * Decodes uuencoded lines into a ByteBuffer of blockSize bytes and saves the bytes written so
     * far with ArticleCache.save under the article name. Any exception leaves valid false, and the
     * reader is closed in every case.
     */
    public final DecodeResult uudecode(int blockSize, DotTerminatedMessageReader articleReader, String articleName, DownloadService downloadService, byte[] peeked) {
        Log.i(this.logTag, "uudecode");
        UuDecodeState uuDecodeState = new UuDecodeState();
        uuDecodeState.readPos = 0;
        uuDecodeState.inputLength = 0;
        uuDecodeState.throttleLimit = 0;
        uuDecodeState.output = new byte[16384];
        uuDecodeState.outLen = 0;
        uuDecodeState.reader = articleReader;
        uuDecodeState.input = peeked;
        uuDecodeState.outBuf = null;
        uuDecodeState.name = articleName;
        uuDecodeState.service = downloadService;
        // This overwrites the 0 set above; a limit of 0 or less turns off throttling in the loop.
        uuDecodeState.throttleLimit = downloadService.getSpeedLimit();
        VarHandle.storeStoreFence();
        uuDecodeState.readPos = -1;
        // The peeked bytes are stored as input, with inputLength equal to their length, for
        // readLine to use.
        uuDecodeState.inputLength = ((byte[]) uuDecodeState.input).length;
        byte[] buffer = new byte[8192];
        boolean valid = false;
        String name = null;
        try {
            String line = uuDecodeState.readLine(articleReader, buffer);
            // A begin line supplies the file name returned in the result; without one, name stays
            // null and the first line is decoded as data.
            if (line.startsWith("begin ")) {
                name = UuDecodeState.parseBegin(line);
                line = uuDecodeState.readLine(articleReader, buffer);
            }
            uuDecodeState.outBuf = ByteBuffer.allocate(blockSize);
            uuDecodeState.output = new byte[16384];
            uuDecodeState.outLen = 0;
            while (true) {
                // Throttles before each line while either lastSpeed or speed on the service
                // exceeds the limit.
                if (uuDecodeState.throttleLimit > 0
                        && (((DownloadService) uuDecodeState.service).lastSpeed > uuDecodeState.throttleLimit
                        || ((DownloadService) uuDecodeState.service).speed > uuDecodeState.throttleLimit)) {
                    UuDecodeState.throttle();
                }
                if (line == null) {
                    break;
                } else if (line.equals("")) {
                    line = uuDecodeState.readLine((DotTerminatedMessageReader) uuDecodeState.reader, buffer);
                } else if (line.equals("end")) {
                    break;
                } else {
                    // first character encodes the number of decoded bytes on this line
                    int baseline = (line.charAt(0) ^ ' ') & 63;
                    int offset = 1;
                    int processed = 0;
                    // Each group of 4 chars yields 3 bytes, so a 45-byte line takes 15 groups. A
                    // remainder of 2 bytes uses 3 chars and a remainder of 1 byte uses 2; a count
                    // of 5 is one quad plus one triple.
                    while (processed + 3 <= baseline && offset + 4 <= line.length()) {
                        uuDecodeState.decodeQuad(line.substring(offset, offset + 4));
                        processed += 3;
                        offset += 4;
                    }
                    if (processed + 2 <= baseline && offset + 3 <= line.length()) {
                        uuDecodeState.decodeTriple(line.substring(offset, offset + 3));
                        processed += 2;
                        offset += 3;
                    }
                    if (processed + 1 <= baseline && offset + 2 <= line.length()) {
                        uuDecodeState.decodePair(line.substring(offset, offset + 2));
                        processed += 1;
                    }
                    // A line shorter than its count stops decoding; the bytes gathered so far are
                    // still saved, and the result is marked valid.
                    if (processed != baseline) {
                        break;
                    } else {
                        line = uuDecodeState.readLine((DotTerminatedMessageReader) uuDecodeState.reader, buffer);
                    }
                }
            }
            if (uuDecodeState.outLen > 0) {
                uuDecodeState.flushOutput();
            }
            // Only the bytes up to the buffer's position are saved, not its full capacity.
            ArticleCache.save((String) uuDecodeState.name,
                    Arrays.copyOf(((ByteBuffer) uuDecodeState.outBuf).array(), ((ByteBuffer) uuDecodeState.outBuf).position()));
            valid = true;
        } catch (Exception e) {
            Log.e("UUDecoder", " " + e.getMessage(), e);
        } finally {
            try {
                DotTerminatedMessageReader reader = (DotTerminatedMessageReader) uuDecodeState.reader;
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                Log.e("UUDecoder", " " + e.getMessage(), e);
            }
        }
        return new DecodeResult(valid, name, -1L, null);
    }

    /**
     * Sets up a YEncDecoder with the reader, the service and its speed limit, then hands it the
     * peeked bytes and the block size; a DecodingException yields an empty DecodeResult.
     */
    public final DecodeResult yencDecode(int blockSize, DotTerminatedMessageReader articleReader, String articleName, DownloadService downloadService, byte[] peeked) {
        YEncDecoder yEncDecoder = new YEncDecoder();
        yEncDecoder.readPos = 0;
        yEncDecoder.inputLength = 0;
        yEncDecoder.outBuf = new byte[16384];
        yEncDecoder.outLen = 0;
        yEncDecoder.reader = articleReader;
        yEncDecoder.service = downloadService;
        yEncDecoder.throttleLimit = downloadService.getSpeedLimit();
        VarHandle.storeStoreFence();

        try {
            return yEncDecoder.decodeSegment(articleName, peeked, blockSize);
        } catch (DecodingException e) {
            Log.e(this.logTag, "something went wrong", e);
            return new DecodeResult();
        }
    }

}
