/*
 * Reads and writes one site's settings under keys suffixed with its index. A stored value
 * overrides the per-index default.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * One search site of the "APISites" preferences (index 0..8, the order of
 * SearchFragment.getSiteNames): its type ("N" newznab API, "R" plain RSS with %s for the query,
 * "C" a built-in site), its address and its API key.
 */
public class SiteSettings {
    /** The name keys of SearchFragment.getSiteNames, by index. */
    public static final String[] NAME_KEYS = {"siteName00v2", "siteName01", "siteName02", "siteName03_v2",
            "siteName04", "siteName05", "siteName06", "siteName07", "siteName08"};
    /**
     * Parallel to DEFAULT_URLS and NAME_KEYS. An index outside 0..8 makes getType, getUrl and save
     * throw ArrayIndexOutOfBoundsException.
     */
    static final String[] DEFAULT_TYPES = {"C", "N", "C", "R", "N", "N", "N", "N", "N"};
    /**
     * Default addresses by index; the last two have none.
     */
    static final String[] DEFAULT_URLS = {
            "https://binsearch.info/search?q=%s",
            "https://abnzb.com/api",
            "https://binsearchnzbindex",
            "https://nzbindex.com/rss?q=%s&minage=&maxage=&minsize=&maxsize=&sort=agedesc&max=25&poster=&groups=",
            "https://api.dognzb.cr/api",
            "https://api.nzbgeek.info/api",
            "https://api.omgwtfnzbs.me/api",
            "",
            ""};

    public final int index;
    public final SharedPreferences prefs;

    public SiteSettings(int index, SharedPreferences prefs) {
        this.index = index;
        this.prefs = prefs;
    }

    public String getType() {
        // For example, index 3 reads "siteType3" and falls back to "R".
        return prefs.getString("siteType" + index, DEFAULT_TYPES[index]);
    }

    public String getUrl() {
        return prefs.getString("siteUrl" + index, DEFAULT_URLS[index]);
    }

    public String getApiKey() {
        // Has no per-index default: an unset key yields the empty string for every site.
        return prefs.getString("siteApiKey" + index, "");
    }

    /** Saves what the configure dialog edits. */
    public void save(String name, String url, String apiKey, String type) {
        // All four values go in one editor, so they are committed together. apply() writes
        // asynchronously.
        prefs.edit()
                .putString(NAME_KEYS[index], name)
                .putString("siteUrl" + index, url)
                .putString("siteApiKey" + index, apiKey)
                .putString("siteType" + index, type)
                .apply();
    }
}
