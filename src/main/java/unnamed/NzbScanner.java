package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;

import sic.nzb.app.DownloadService;

// created by dl for DownloadService (the NZB monitor; post owns it)
/** The state of the NZB monitor: when the queue folder was last scanned and the RSS sites. */
public final class NzbScanner {
    public DownloadService service;
    public SharedPreferences prefs;
    public long lastScanTime;
    public long scanInterval;
    public ArrayList rssSites;
}
