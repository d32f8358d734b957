/*
 * Downloads one NzbSegment on its own thread and retries across servers until it succeeds, no
 * server is left, or the app enters mode 2. Each pass connects through the held NntpDownloader,
 * selects the request's group if needed, fetches the article body and decodes it under the
 * request's store key. A dropped connection is retried on the same server after three seconds. Any
 * other failure marks the server as failed and asks NntpServerRegistry for a different one. The
 * outcome is posted to DownloadService, added to its byte totals and passed to the callback with
 * the request id.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

import sic.nzb.app.DownloadService;
import sic.nzb.app.NzbLeech;

import org.apache.commons.net.io.DotTerminatedMessageReader;
import org.apache.commons.net.nntp.NNTPClient;

public final class DownloadThread extends Thread {
	/**
	 * All five fields must be set before the thread starts, because run dereferences each one.
	 * connection is replaced whenever the thread moves to another server.
	 */
	public NntpServerRegistry client;
	public NntpDownloader connection;
	public DownloadService service;
	public DownloadRequest request;
	public DownloadCallback callback;

	// Sleeps; returns true only when interrupted while the app is in the disconnected state.
	public static boolean sleepInterruptedByDisconnect(int millis, NzbLeech app) {
		boolean isDisconnected;
		try {
			Thread.sleep(millis);
			isDisconnected = false;
		} catch (InterruptedException e) {
			// Sets the interrupt flag again, because catching InterruptedException cleared it, so
			// the caller and later blocking calls still see it.
			Thread.currentThread().interrupt();
			if (app.mode == 2) {
				Log.i("DownloadThreadReal", "interrupt: disconnected state invoked");
				isDisconnected = true;
			} else {
				isDisconnected = false;
			}
		}

		return isDisconnected;
	}

	@Override
	public final void run() {
		ArrayList failedServers = new ArrayList();
		NzbLeech app = (NzbLeech) this.service.getApplicationContext();
		boolean done = false;
		// Starts at 1 and is later set to the connectionId of each replacement server. A value
		// above 1 marks the downloaded bytes as retried.
		int serverId = 1;

		while (app.mode != 2) {
			if (app.mode == 3) {
				// Mode 3 drops the connection, then polls once a second until the mode changes or
				// a sleep is interrupted while in mode 2.
				this.connection.disconnect(this.service);

				while (app.mode == 3 && !sleepInterruptedByDisconnect(1000, app)) {
				}
			}

			if (done) {
				this.client.releaseServer(this.connection);
				return;
			}

			this.service.postUpdate(4, this.request.id, 0L, null, false);
			NzbSegment segment = this.request.segment;
			NntpDownloader downloader = this.connection;
			String group = this.request.group;
			// NNTP message ids are sent inside angle brackets.
			String article = "<" + segment.messageId + ">";
			String storeKey = this.request.storeKey;
			int size = segment.bytes;
			int expectedSize;
			// A segment without a positive byte count gets a fixed fallback as the expected size
			// handed to decodeArticle.
			if (size < 1) {
				expectedSize = 3986290;
			} else {
				expectedSize = size;
			}

			String logTag = downloader.logTag;
			NNTPClient nntp = downloader.client;
			DecodeResult result;
			fetch:
			{
				try {
					downloader.connect(service, false);
					if (!nntp.isConnected()) {
						result = new DecodeResult();
						break fetch;
					}

					// Switch to the request's group only when another one is selected.
					String currentGroup = downloader.encoding;
					if (currentGroup != null && !currentGroup.equals(group)) {
						nntp.sendCommand(2, group);
						downloader.encoding = group;
					}

					Reader body = nntp.retrieveArticleBody(article);
					int replyCode = nntp.getReplyCode();
					boolean positive;
					DotTerminatedMessageReader reader;
					// Only 2xx replies count as success. For example, 222 yields a reader, while
					// 430 leaves the reader null and is logged below.
					if (replyCode < 200 || replyCode >= 300) {
						positive = false;
					} else {
						positive = true;
					}

					if (positive) {
						// The cast assumes the body reader returned with a positive reply is a
						// DotTerminatedMessageReader.
						reader = (DotTerminatedMessageReader) body;
					} else {
						reader = null;
					}

					if (reader != null) {
						result = downloader.decodeArticle(service, reader, storeKey, expectedSize);
						break fetch;
					}

					Log.e(logTag, "reader null, replyCode/replyString: " + nntp.getReplyCode() + " " + nntp.getReplyString());
				} catch (IOException e) {
					Log.e(logTag, "IOException, replyCode/replyString: " + nntp.getReplyCode() + " " + nntp.getReplyString() + " errorMessage: " + e.getMessage(), e);
					downloader.disconnect(service);
				}

				// A non-2xx reply and an IOException both end here, with a new DecodeResult as the
				// result.
				result = new DecodeResult();
			}

			done = result.success;
			// A dropped connection is not blamed on the server. After three seconds the loop
			// checks the mode again and retries the same connection.
			if (!this.connection.client.isConnected() && !done) {
				Log.i("DownloadThreadReal", "not connected retrying in 3 seconds");
				if (sleepInterruptedByDisconnect(3000, app)) {
					return;
				}
				continue;
			}

			if (done) {
				boolean retried;
				// True once the thread has moved to a server whose connectionId is above 1.
				if (serverId > 1) {
					retried = true;
				} else {
					retried = false;
				}

				service.postUpdate(4, request.id, segment.bytes, null, false);
				service.addBytes(4, segment.bytes, retried);
				this.callback.onResult(this.request.id, result);
				this.client.releaseServer(this.connection);
				return;
			}

			// Remember the failed server and wait for another one to become available.
			failedServers.add(this.connection.host + this.connection.port);
			this.client.releaseServer(this.connection);
			this.connection = null;
			if (this.client.hasAvailableServer(serverId, failedServers)) {
				// Keeps asking for a server that is not in failedServers and sleeps one second
				// after each null. It stops when a server is acquired or a sleep is interrupted
				// while in mode 2.
				while (this.connection == null && ((this.connection = this.client.acquireServer(serverId, failedServers)) != null || !sleepInterruptedByDisconnect(1000, app))) {
				}
			}

			// With no replacement server the segment is given up. Par-file segments are not
			// counted as missing, status 9 is posted, and the failed result still reaches the
			// callback.
			if (connection == null) {
				Log.w("DownloadThreadReal", "failed to download" + segment.messageId + ", oh well");
				boolean retried;
				if (serverId > 1) {
					retried = true;
				} else {
					retried = false;
				}

				if (!segment.fromParFile) {
					++service.missingParts;
				}

				service.postUpdate(9, request.id, segment.bytes, null, false);
				service.addBytes(9, segment.bytes, retried);
				this.callback.onResult(this.request.id, result);
				return;
			}

			serverId = connection.connectionId;
		}

		// Reached when the app enters mode 2 before any result is delivered.
		this.client.releaseServer(this.connection);
	}
}
