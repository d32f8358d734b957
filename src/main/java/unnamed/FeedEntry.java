/*
 * Holds one item's title, links, date, categories, description and enclosure; every field is
 * public and stays unset until the reader fills it.
 */
package unnamed;

import android.net.Uri;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Date;

/**
 * One RSS item as read by RssReader.
 */
public class FeedEntry {
    public String title;
    /** The item's comments page, else its guid when that is a link. */
    public String altLink;
    public Uri link;
    public Date date;
    public ArrayList<String> categories;
    public String description;
    /** The enclosure's url and its length text. */
    public Pair<Uri, String> enclosure;
}
