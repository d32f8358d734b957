/*
 * Turns parsed feed entries into RssItem rows, with formatting chosen by a source code. "R" titles
 * with an NZBSPLIT marker are split into a clean title, a file count and a poster. "N" titles are
 * scanned for resolution and source tags, and their description for a poster line. Any other entry
 * keeps its title as it is. Every item also gets an enclosure URL, a human-readable size, an age
 * in days parsed from the date text, category strings and a fallback link. createSingleResult
 * builds a one-item placeholder list instead.
 */
package unnamed;

import android.net.Uri;
import android.util.Pair;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class TorrentResultParser {
    /**
     * Two patterns, tried in order, turn the date text back into a Date. Both use Locale.US so
     * that day and month names parse as English, and both instances are static and shared.
     */
    public static final SimpleDateFormat rfc822Format = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss Z", Locale.US);
    public static final SimpleDateFormat altDateFormat = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy", Locale.US);
    public static SiteSettings searchSite = null;

    /**
     * Returns a new list with one RssItem for each entry, in feed order; an empty feed gives an
     * empty list, and source picks the title-formatting branch.
     */
    public static ArrayList parseResults(Feed feed, String source) {
        ArrayList list = new ArrayList<>();
        List<FeedEntry> entries = Collections.unmodifiableList(feed.entries);
        if (entries.size() > 0) {
            for (int i = 0; i < entries.size(); i++) {
                FeedEntry feedEntry = entries.get(i);
                String rawTitle = feedEntry.title;
                String altLink = feedEntry.altLink;
                Uri linkUri = feedEntry.link;
                Date date = feedEntry.date;
                ArrayList rawCategories = feedEntry.categories;
                List categoryList;
                // Null categories become an empty list, so the joins and isEmpty checks below need
                // no null test.
                if (rawCategories == null) {
                    categoryList = Collections.EMPTY_LIST;
                } else {
                    categoryList = Collections.unmodifiableList(rawCategories);
                }

                String description = feedEntry.description;
                Pair enclosure = feedEntry.enclosure;
                String sizeString;
                Uri uri;
                // The enclosure pair supplies the download URI (first) and its length string
                // (second). Without an enclosure both stay null, which gives an empty URL and
                // size.
                if (enclosure != null) {
                    uri = (Uri) enclosure.first;
                    sizeString = (String) enclosure.second;
                } else {
                    uri = null;
                    sizeString = null;
                }
                RssItem rssItem = new RssItem();
                String titleString;
                // A null title is treated as empty, so the string checks below never see null.
                if (rawTitle == null) {
                    titleString = "";
                } else {
                    titleString = rawTitle;
                }
                String categoryString;
                // Only "R" titles containing NZBSPLIT__ take this path. An "R" title without the
                // marker falls through to the plain branch at the end.
                if (source.equals("R") && titleString.contains("NZBSPLIT__")) {
                    String[] split;
                    String type = "";
                    // optional "[n/m]" prefix holds the file count
                    if (titleString.matches("^\\[\\d+/\\d+\\].*")) {
                        // The split happens only at the first ']': "[3/5] name" gives type "3/5"
                        // and title "name".
                        split = titleString.split("\\]", 2);
                        if (split.length > 1) {
                            type = split[0].substring(1);
                            titleString = split[1].trim();
                        }
                    }
                    if (titleString.startsWith("\"") && titleString.endsWith("\"")) {
                        titleString = Strings.trimEnds(titleString, 1, 1);
                    }
                    // poster name sits in the last "{...}" group
                    String uploader = "";
                    if (titleString.contains("{") && titleString.contains("}")) {
                        int openBrace = titleString.lastIndexOf("{");
                        int closeBrace = titleString.lastIndexOf("}");
                        // e.g. "Show {poster1-abc}" gives uploader "poster1" and title "Show". The
                        // braced text is cut from the title even when it is empty.
                        if (openBrace != -1 && closeBrace != -1 && closeBrace > openBrace) {
                            String braced = titleString.substring(openBrace + 1, closeBrace);
                            if (!braced.isEmpty()) {
                                String namePart = "";
                                if (braced.contains("-")) {
                                    namePart = braced.split("-", 2)[0];
                                    uploader = namePart.trim();
                                } else {
                                    uploader = braced.trim();
                                }
                            }
                            titleString = titleString.substring(0, openBrace).trim();
                        }
                    }
                    // Each "__NZBSPLIT__" between parts becomes " - "; e.g. "A__NZBSPLIT__B" gives
                    // "A - B".
                    titleString = titleString.replaceAll("__NZBSPLIT__", " - ");
                    String text = "";
                    // With a file count, equal numbers read "Complete" and unequal or unparsable
                    // ones read e.g. "3/5 files". A type that does not split into exactly two
                    // parts leaves text empty.
                    if (!type.isEmpty()) {
                        String[] counts = type.split("/");
                        if (counts.length == 2) {
                            try {
                                text = Integer.parseInt(counts[0]) == Integer.parseInt(counts[1]) ? "Complete" : type.concat(" files");
                            } catch (NumberFormatException ex) {
                                text = type.concat(" files");
                            }
                        }
                    }
                    String cleanTitle = titleString == null || titleString.isEmpty() ? "" : titleString;
                    rssItem.title = cleanTitle;
                    if (categoryList.isEmpty()) {
                        categoryString = "";
                    } else {
                        categoryString = String.join(", ", categoryList);
                    }
                    rssItem.categoryText = categoryString;
                    // Description pieces are joined with " | "; e.g. count 5/5 and poster p give
                    // "Complete | Poster: p | Files: 5/5".
                    if (!uploader.isEmpty()) {
                        StringBuilder uploaderInfo = Strings.builderOf(text);
                        String separator;
                        if (text.isEmpty()) {
                            separator = "";
                        } else {
                            separator = " | ";
                        }
                        text = uploaderInfo.append(separator).append("Poster: ").append(uploader).toString();
                    }
                    if (!type.isEmpty()) {
                        StringBuilder addFileCount = Strings.builderOf(text);
                        String separator2;
                        if (text.isEmpty()) {
                            separator2 = "";
                        } else {
                            separator2 = " | ";
                        }

                        text = addFileCount.append(separator2).append("Files: ").append(type).toString();

                    }
                    rssItem.description = text;
                } else if (source.equals("N")) {
                    String quality = "";
                    // The first matching resolution wins, checked from the highest down.
                    if (titleString.contains("2160p")) {
                        quality = "2160p";
                    } else if (titleString.contains("1080p")) {
                        quality = "1080p";
                    } else if (titleString.contains("720p")) {
                        quality = "720p";
                    } else if (titleString.contains("480p")) {
                        quality = "480p";
                    }
                    String videoSource = "";
                    // The order of checks keeps "WEB-DL" from being reported as plain "WEB".
                    if (titleString.contains("WEB-DL")) {
                        videoSource = "WEB-DL";
                    } else if (titleString.contains("BluRay")) {
                        videoSource = "BluRay";
                    } else if (titleString.contains("BRRip")) {
                        videoSource = "BRRip";
                    } else if (titleString.contains("WEB")) {
                        videoSource = "WEB";
                    }
                    rssItem.title = titleString;
                    if (categoryList.isEmpty()) {
                        categoryString = "";
                    } else {
                        categoryString = String.join(", ", categoryList);
                    }
                    rssItem.categoryText = categoryString;
                    // details joins quality, source and poster with " | "; e.g. "Quality: 1080p |
                    // Source: BluRay".
                    String details = "";
                    if (!quality.isEmpty()) {
                        details = "Quality: ".concat(quality);
                    }
                    if (!videoSource.isEmpty()) {
                        details = Strings.builderOf(details).append(details.isEmpty() ? "" : " | ").append("Source: ").append(videoSource).toString();
                    }
                    if (description != null && !description.isEmpty()) {
                        // Only the first description line that mentions a poster or uploader is
                        // used, and its label is stripped regardless of case. An empty name, or
                        // the text "email protected", adds nothing, and later lines are not tried.
                        if (description.toLowerCase().contains("poster:") || description.toLowerCase().contains("uploaded by:")) {
                            for (String line : description.split("\n")) {
                                if (line.toLowerCase().contains("poster:") || line.toLowerCase().contains("uploaded by:")) {
                                    String cleanName = line.replaceAll("(?i)(poster:|uploaded by:)", "").trim();
                                    if (!cleanName.isEmpty() && !cleanName.equals("email protected")) {
                                        StringBuilder uploaderInfo = Strings.builderOf(details);
                                        String separator;
                                        if (details.isEmpty()) {
                                            separator = "";
                                        } else {
                                            separator = " | ";
                                        }
                                        details = uploaderInfo.append(separator).append("Poster: ").append(cleanName).toString();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    rssItem.description = details;
                } else {
                    rssItem.title = titleString;
                    if (categoryList.isEmpty()) {
                        categoryString = "";
                    } else {
                        categoryString = String.join(", ", categoryList);
                    }
                    rssItem.categoryText = categoryString;
                    rssItem.description = "";
                }
                rssItem.nzbUrl = uri == null ? "" : uri.toString();
                String sizeText;
                // An empty or non-numeric length shows no size
                if (sizeString == null || !sizeString.matches("\\d{1,18}")) {
                    sizeText = "";
                } else {
                    long length = Long.parseLong(sizeString);
                    if (length < 1000) {
                        sizeText = length + " B";
                    } else {
                        // scale by powers of 1000 with a k/M/G/T/P/E prefix
                        int exponent = (int) (Math.log(length) / Math.log(1000.0d));
                        // e.g. 1500000 gives exponent 2, unit "MB" and "1.5 MB", while 999 stays
                        // "999 B"; String.format uses the default locale's decimal mark.
                        String unit = ("" + "kMGTPE".charAt(exponent - 1)) + "B";
                        sizeText = String.format("%.1f %s", Double.valueOf(length / Math.pow(1000.0d, exponent)), unit);
                    }
                }
                rssItem.size = sizeText;
                // The date is stored as Date.toString text, which the formats below parse back.
                rssItem.date = date == null ? "" : date.toString();
                String dateText;
                String ageText = "";
                if (date == null) {
                    dateText = "";
                } else {
                    dateText = date.toString();
                }
                // The age is whole days since the parsed date, truncated. Date.toString text fails
                // the first pattern and is tried against the second, and text that neither pattern
                // parses leaves the age empty.
                try {
                    Date parsed = rfc822Format.parse(dateText);
                    ageText = ((System.currentTimeMillis() - parsed.getTime()) / 86400000) + " days";
                } catch (ParseException e) {
                    try {
                        Date parsed = altDateFormat.parse(dateText);
                        ageText = ((System.currentTimeMillis() - parsed.getTime()) / 86400000) + " days";
                    } catch (ParseException e2) {
                        ageText = "";
                    }

                }
                rssItem.age = ageText;
                // categories uses List.toString, e.g. "[a, b]", while categoryText joins the same
                // entries as "a, b".
                rssItem.categories = categoryList.isEmpty() ? "" : categoryList.toString();
                try {
                    String dateValue;
                    if (date == null) {
                        dateValue = "";
                    } else {
                        dateValue = date.toString();
                    }
                    // The same day count is stored as an int, with 0 when neither pattern parses.
                    int ageDays;
                    try {
                        long days = (System.currentTimeMillis() - rfc822Format.parse(dateValue).getTime()) / 86400000;
                        ageDays = (int) days;
                    } catch (ParseException ex) {
                        try {
                            long days = (System.currentTimeMillis() - altDateFormat.parse(dateValue).getTime()) / 86400000;
                            ageDays = (int) days;
                        } catch (ParseException ex2) {
                            ageDays = 0;
                        }
                    }
                    rssItem.ageDays = ageDays;
                } catch (NumberFormatException ignored) {
                }
                // "N" items fall back to the entry's alternate link. Others use the main link, or
                // an empty string when it is null.
                if (source.equals("N")) {
                    rssItem.fallbackUrl = altLink;
                } else {
                    String rawLink = "";
                    if (linkUri != null) {
                        rawLink = linkUri.toString();
                    }
                    rssItem.fallbackUrl = rawLink;
                }
                list.add(rssItem);
            }
        }
        return list;
    }

    /**
     * Wraps one placeholder RssItem with the given title and empty categories in a new list; its
     * other fields keep RssItem's defaults.
     */
    public static ArrayList createSingleResult(String title) {
        RssItem rssItem = new RssItem();
        rssItem.title = title;
        rssItem.isPlaceholder = true;
        rssItem.categories = "";
        ArrayList list = new ArrayList();
        list.add(rssItem);
        return list;
    }
}
