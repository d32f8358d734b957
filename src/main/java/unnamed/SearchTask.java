/*
 * doInBackground starts the RSS fetch on the executor, runs the HTML fetch on the task's own
 * background thread, then waits for the RSS rows and appends them. onPostExecute hands the
 * combined list to the fragment on the main thread. The executor is shut down after this one use,
 * so a new SearchTask needs a new executor.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * The combined site: sends the HTML search and the RSS search (on the executor) at the same time
 * and shows the HTML rows followed by the RSS rows.
 */
public class SearchTask extends AsyncTask<String, Void, ArrayList> {
    public final ExecutorService executor;
    public final String htmlUrl;
    public final String rssUrl;
    public final SearchFragment fragment;

    public SearchTask(ExecutorService executor, String htmlUrl, String rssUrl, SearchFragment fragment) {
        this.executor = executor;
        this.htmlUrl = htmlUrl;
        this.rssUrl = rssUrl;
        this.fragment = fragment;
    }

    @Override
    protected ArrayList doInBackground(String... urls) {
        // Submitted before the HTML fetch starts, so both requests run at the same time.
        Future<ArrayList> rss = executor.submit(() -> NzbFetchTask.fetchRss(rssUrl, "R"));
        // The HTML list is appended to below, so fetchHtml must return a mutable list.
        ArrayList results = NzbFetchTask.fetchHtml(urls[0]);
        try {
            results.addAll(rss.get());
        } catch (InterruptedException | ExecutionException e) {
            // A failed or interrupted RSS fetch becomes one message row after the HTML rows
            // instead of discarding them.
            results.addAll(TorrentResultParser.createSingleResult(e.toString()));
        } finally {
            // Runs on every path, so the executor's thread is released even when the wait fails.
            executor.shutdown();
        }
        return results;
    }

    @Override
    protected void onPostExecute(ArrayList results) {
        fragment.showResults(results);
    }
}
