/*
 * Opens an HTTP connection to a feed URL, checks the status, and streams the body through an XML
 * pull parser that adds one FeedEntry per item to the result's entries. fetch never throws: every
 * failure is recorded on the RssResult it returns, so callers check error before they use entries.
 * The connection is kept in a field so that close, run by try-with-resources, can disconnect it
 * after fetch has returned.
 */
package unnamed;

import android.net.Uri;
import android.util.Pair;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads an RSS 2.0 feed (plain RSS or a newznab API answer) over HTTP(S), after the android-rss
 * reader. A newznab {@code <error code=".." description=".."/>} answer, an HTTP error or an
 * unreadable document gives a result with error and errorText set.
 */
public class RssReader implements AutoCloseable {
    private HttpURLConnection connection;

    /**
     * Always returns a result, never null. A status of 400 or above stops before the body is read.
     * Entries parsed before a failure stay in the list.
     */
    public RssResult fetch(String url) {
        RssResult result = new RssResult();
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 30 seconds (30000 ms), so a stalled server ends in a
            // SocketTimeoutException, which the IOException catch below records instead of hanging
            // the caller.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            // Example: a 404 sets error to "HTTP 404" and errorText to "HTTP 404" followed by the
            // server's reason phrase, and leaves entries empty.
            if (code >= 400) {
                result.error = new IOException("HTTP " + code);
                result.errorText = "HTTP " + code + " " + connection.getResponseMessage();
                return result;
            }
            // The stream is closed when parsing ends or fails; the connection itself stays open
            // until close.
            try (InputStream in = connection.getInputStream()) {
                parse(in, result);
            }
        } catch (IOException | XmlPullParserException | RuntimeException e) {
            result.error = e;
            result.errorText = e.toString();
        }
        return result;
    }

    /**
     * Walks the events once. entry is non-null only between an item's start and end tags, so
     * channel-level title, link and description are ignored. guid is held apart and only used at
     * the item's end.
     */
    private static void parse(InputStream in, RssResult result) throws XmlPullParserException, IOException {
        // Day and month names must be English; Locale.US keeps parsing independent of the device
        // language.
        SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding lets the parser take it from the XML declaration.
        parser.setInput(in, null);
        FeedEntry entry = null;
        String guid = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                // Depth 1 is the root element. An answer whose root is error instead of rss sets
                // errorText from description and error from code, then stops with no entries.
                if (parser.getDepth() == 1 && "error".equals(tag)) {
                    result.errorText = parser.getAttributeValue(null, "description");
                    result.error = new IOException("error " + parser.getAttributeValue(null, "code"));
                    return;
                } else if ("item".equals(tag)) {
                    entry = new FeedEntry();
                    // Each item starts with an empty list, so every category tag appends instead
                    // of overwriting.
                    entry.categories = new ArrayList<>();
                    guid = null;
                } else if (entry != null && parser.getPrefix() == null) {
                    switch (tag) {
                        case "title":
                            // nextText reads the element's text and moves the parser to its end
                            // tag.
                            entry.title = parser.nextText().trim();
                            break;
                        case "link":
                            entry.link = Uri.parse(parser.nextText().trim());
                            break;
                        case "description":
                            // Unlike the other texts, the description is stored untrimmed.
                            entry.description = parser.nextText();
                            break;
                        case "category":
                            entry.categories.add(parser.nextText().trim());
                            break;
                        case "comments":
                            // The comments link wins; an http guid only fills altLink when no
                            // comments tag was seen.
                            entry.altLink = parser.nextText().trim();
                            break;
                        case "guid":
                            guid = parser.nextText().trim();
                            break;
                        case "pubDate":
                            try {
                                // A date that does not match the pattern leaves date null instead
                                // of failing the whole feed.
                                entry.date = rfc822.parse(parser.nextText().trim());
                            } catch (ParseException e) {
                                entry.date = null;
                            }
                            break;
                        case "enclosure":
                            // An enclosure carries only attributes. Without a url it is ignored;
                            // length may be null and is kept as the raw string.
                            String url = parser.getAttributeValue(null, "url");
                            if (url != null) {
                                entry.enclosure = new Pair<>(Uri.parse(url), parser.getAttributeValue(null, "length"));
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else if (event == XmlPullParser.END_TAG && "item".equals(parser.getName()) && entry != null) {
                // Applied at the item's end because guid may come before or after comments. Only a
                // guid starting with "http" counts as a link, so opaque ids are never used.
                if (entry.altLink == null && guid != null && guid.startsWith("http")) {
                    entry.altLink = guid;
                }
                result.entries.add(entry);
                // Clearing entry puts any tags between items outside every entry.
                entry = null;
            }
        }
    }

    @Override
    public void close() {
        // Does nothing if fetch never opened a connection.
        if (connection != null) {
            connection.disconnect();
        }
    }
}
