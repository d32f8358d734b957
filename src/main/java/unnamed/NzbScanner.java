/*
 * Plain shared state for the monitor: its service and preferences, its scan timing as longs, and
 * the RSS site list.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;

import sic.nzb.app.DownloadService;

/** The state of the NZB monitor: when the queue folder was last scanned and the RSS sites. */
public final class NzbScanner {
    public DownloadService service;
    public SharedPreferences prefs;
    public long lastScanTime;
    public long scanInterval;
    public ArrayList rssSites;
}
