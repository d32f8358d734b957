/*
 * Plain data for one row, filled field by field by the parsers and read back through the getters.
 */
package unnamed;

/**
 * One search result row: from an RSS item (TorrentResultParser) or from the HTML result page
 * (ViewUtils.parseSearchResults). nzbUrl is the NZB file; fallbackUrl is the item's page or link,
 * used when there is no nzbUrl.
 */
public class RssItem {
    public String title;
    public String name;
    public String nzbUrl;
    public String fallbackUrl;
    public String size;
    public String age;
    public String date;
    public String description;
    public String categoryText;
    public String categories;
    public String group;
    public int ageHours;
    public int ageDays;
    /** A message row (an error or notice), not a result. */
    public boolean isPlaceholder;

    public String getTitle() { return title; }

    public boolean isMessage() { return isPlaceholder; }

    public String getSize() { return size; }

    public String getAge() { return age; }

    /**
     * Returns categories, not categoryText.
     */
    public String getCategory() { return categories; }

    /**
     * Returns the page link; the NZB link comes from getApiUrl.
     */
    public String getUrl() { return fallbackUrl; }

    public String getApiUrl() { return nzbUrl; }

    public String getDescription() { return description; }

    /**
     * Never returns null: a missing group reads as an empty string, so the row can show it as it
     * is.
     */
    public String getGroups() { return group == null ? "" : group; }

    public String getPubDate() { return date; }
}
