/*
 * Runs one search on a background thread and hands the resulting rows to the fragment on the main
 * thread. doInBackground picks the HTML reader or the feed reader by mode. Both readers turn an
 * exception or a feed error into a single message row, so a failure still yields a list.
 */
package unnamed;

import android.os.AsyncTask;

import org.jsoup.Jsoup;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Runs one search request off the main thread and shows the rows in the fragment. Mode 0 reads
 * the HTML result page of the built-in site; mode 1 reads an RSS/newznab feed and parses it by
 * the site's type. A failure shows one message row.
 */
public class NzbFetchTask extends AsyncTask<String, Void, ArrayList> {
    public final String url;
    public final SearchFragment fragment;
    public final int mode;
    public final String type;

    public NzbFetchTask(String url, SearchFragment fragment, int mode) {
        this.url = url;
        this.fragment = fragment;
        this.mode = mode;
        // The type is read at construction, so a feed is parsed by the type of the site chosen
        // when the task was made, not when it runs.
        this.type = TorrentResultParser.searchSite.getType();
    }

    @Override
    protected ArrayList doInBackground(String... urls) {
        // Only the first argument passed to execute is fetched.
        return mode == 0 ? fetchHtml(urls[0]) : fetchRss(urls[0], type);
    }

    @Override
    protected void onPostExecute(ArrayList results) {
        fragment.showResults(results);
    }

    static ArrayList fetchRss(String url, String type) {
        // The reader closes whether the fetch succeeds, reports an error or throws.
        try (RssReader reader = new RssReader()) {
            RssResult result = reader.fetch(url);
            if (result.error != null) {
                return TorrentResultParser.createSingleResult(result.errorText);
            }
            return TorrentResultParser.parseResults(result, type);
        } catch (RuntimeException e) {
            return TorrentResultParser.createSingleResult(e.toString());
        }
    }

    static ArrayList fetchHtml(String url) {
        try {
            return ViewUtils.parseSearchResults(Jsoup.connect(url).get(), false);
        } catch (IOException | RuntimeException e) {
            return TorrentResultParser.createSingleResult(e.toString());
        }
    }
}
