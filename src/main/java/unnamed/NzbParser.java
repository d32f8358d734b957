/*
 * Streams an NZB XML file with a pull parser and fills the RecordIndex in nzb with one NzbFile per
 * file element. State is carried in fields across events. START_TAG records currentTag and resets
 * accumulators, and TEXT appends to the accumulator named by currentTag. END_TAG turns collected
 * text into an NzbGroup or NzbSegment on currentFile, adds the file to nzb or records a password.
 * The caller must assign nzb before parse, because it is only filled and returned here.
 */
package unnamed;

import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class NzbParser {

    /**
     * Captures the text between each pair of double quotes in a subject; for example, [1/3]
     * "movie.part1.rar" yEnc yields movie.part1.rar.
     */
    public static final Pattern SUBJECT_PATTERN = Pattern.compile("\"([^\"]*)\"");

    public static final String LOG_TAG = NzbParser.class.getName();

    /**
     * Never created here; parse adds files to it and returns it.
     */
    public RecordIndex nzb;
    /**
     * The file whose groups and segments are being read, replaced at each file start tag.
     */
    public NzbFile currentFile;
    /**
     * Routes TEXT events and is not reset at end tags, so whitespace after a closing tag still
     * goes to the last opened element.
     */
    public String currentTag;
    public String groupText;
    public String segmentText;
    public String metaText;
    public boolean isPasswordMeta;
    public int segmentBytes;
    public int segmentNumber;
    /**
     * When true, files whose name ends in .par2, in any case, are left out of nzb.
     */
    public boolean filterByExtension;

    public final RecordIndex parse(final FileInputStream fis)
            throws IOException, XmlPullParserException {
        final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        final XmlPullParser parser = factory.newPullParser();

        // With namespaces off, getName returns the raw tag names matched below.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(fis, null);

        int eventType = parser.getEventType();
        // next advances one event at a time until END_DOCUMENT ends the loop.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    currentTag = parser.getName();
                    switch (parser.getName()) {
                        case "file": // start of file
                            // Get the file subject line
                            final String subjectText = parser.getAttributeValue(null, "subject");
                            // Get the poster name
                            final String posterText = parser.getAttributeValue(null, "poster");
                            // Get the file date
                            final String dateValue = parser.getAttributeValue(null, "date");
                            // The date is parsed only as a check and the result is discarded. A
                            // bad or missing value, since parseInt(null) also throws
                            // NumberFormatException, is only logged.
                            try {
                                Integer.parseInt(dateValue);
                            } catch (NumberFormatException nfe) {
                                Log.e(LOG_TAG, nfe.getMessage(), nfe);
                            }

                            // Pick the file name out of the subject line
                            String filename = "";
                            final Matcher matcher = SUBJECT_PATTERN.matcher(subjectText);

                            // Later quotes can replace earlier ones: a longer string always wins,
                            // and a shorter one still wins if it ends in an archive or par2
                            // extension, .rNN, three digits or a preferred suffix. For example,
                            // "sample video file" then "a.rar" first picks the longer string, and
                            // "a.rar" then replaces it for its .rar ending.
                            while (matcher.find()) {
                                if (matcher.group(1).length() > filename.length()) {
                                    filename = matcher.group(1);
                                } else if (matcher.group(1).endsWith(".rar")
                                        || matcher.group(1).endsWith(".par2")
                                        || matcher.group(1).endsWith(".zip")
                                        || matcher.group(1).endsWith(".7z")
                                        || matcher.group(1).matches(".*\\.r\\d+")
                                        || matcher.group(1).matches(".*\\.\\d{3}")) {
                                    filename = matcher.group(1);
                                } else {
                                    for (final Object element : RecordIndex.preferredSuffixes) {
                                        if (matcher.group(1).endsWith((String) element)) {
                                            filename = matcher.group(1);
                                            break;
                                        }
                                    }
                                }
                            }
                            // With no quoted text, a random UUID becomes the name, so the file
                            // still gets a non-empty one.
                            if (filename.length() <= 0) {
                                filename = UUID.randomUUID().toString();
                            }

                            // The name picks the subclass, checked as ParFile first, then
                            // KeyedItem, otherwise plain NzbFile. The segment end tag later tests
                            // this type.
                            if (ParFile.accepts(filename)) {
                                currentFile = new ParFile(subjectText, filename, null);
                            } else if (KeyedItem.accepts(filename)) {
                                currentFile = new KeyedItem(subjectText, filename);
                            } else {
                                currentFile = new NzbFile(subjectText, filename, null);
                            }
                            break;
                        case "group":
                            // Reset so that text from an earlier group is not carried into this
                            // one.
                            groupText = "";
                            break;
                        case "segment":
                            // An unreadable attribute leaves 0, not the previous segment's value
                            segmentBytes = 0;
                            segmentNumber = 0;
                            // bytes is parsed before number, so if bytes fails, number stays 0
                            // even when it is valid.
                            try {
                                // Get the segment size in bytes
                                segmentBytes = Integer.parseInt(parser.getAttributeValue(null, "bytes"));
                                // Get the segment number
                                segmentNumber = Integer.parseInt(parser.getAttributeValue(null, "number"));
                            } catch (NumberFormatException nfe) {
                                Log.e(LOG_TAG, nfe.getMessage(), nfe);
                            }
                            break;
                        case "meta":
                            final String type = parser.getAttributeValue(null, "type");
                            // Only a meta of type password, in any case, is captured, and metaText
                            // is reset so an earlier value does not carry over.
                            if ("password".equalsIgnoreCase(type)) {
                                metaText = "";
                                isPasswordMeta = true;
                            } else
                                isPasswordMeta = false;
                            break;
                    }
                    break;
                case XmlPullParser.TEXT:
                    if (currentTag.equals("group")) {
                        // Appending rather than assigning keeps every TEXT event seen while
                        // currentTag is group.
                        groupText += parser.getText();
                    } else if (currentTag.equals("segment")) {
                        segmentText += parser.getText();
                    } else if (currentTag.equals("meta") && isPasswordMeta) {
                        // Password text is assigned, not appended, so only the last TEXT event
                        // inside the meta element is kept.
                        metaText = parser.getText();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    switch (parser.getName()) {
                        case "group": // end of group
                            final NzbGroup group = new NzbGroup();
                            group.name = groupText;
                            currentFile.groups.add(group);
                            groupText = "";
                            break;
                        case "segment": // end of segment
                            final NzbSegment segment = new NzbSegment();
                            segment.bytes = segmentBytes;
                            segment.number = segmentNumber;
                            // The trim removes whitespace picked up between elements. segmentText
                            // is not reset at the segment start tag, and currentTag still reads
                            // segment after its end tag.
                            segment.messageId = segmentText.trim();
                            segment.fromParFile = currentFile instanceof ParFile;
                            // The store-store fence keeps the segment's field writes ahead of the
                            // later stores that publish it into the file's list.
                            VarHandle.storeStoreFence();
                            // A file's size is the sum of its segment byte counts. For example,
                            // segments of 500000 and 300000 give 800000, and a segment whose bytes
                            // failed to parse adds 0.
                            currentFile.size += segmentBytes;
                            currentFile.segments.add(segment);
                            segmentText = "";
                            break;
                        case "file": // end of file
                            // A null name is always kept, and Locale.ENGLISH makes the lowercase
                            // check independent of the device locale.
                            if (!filterByExtension || currentFile.fileName == null
                                    || !currentFile.fileName.toLowerCase(Locale.ENGLISH).endsWith(".par2")) // ok process file
                                nzb.items.add(currentFile);
                            break;
                        case "meta":
                            // A blank password is ignored, a missing one is not
                            boolean blank = metaText != null;
                            if (metaText != null) {
                                for (int index = 0; index < metaText.length(); index++) {
                                    if (!Character.isWhitespace(metaText.charAt(index))) {
                                        blank = false;
                                        break;
                                    }
                                }
                            }
                            // For example, "abc" becomes extractedName, while "" or "  " leaves
                            // blank true and changes nothing. Non-password metas never set it.
                            if (!blank) {
                                if (isPasswordMeta) {
                                    nzb.extractedName = metaText;
                                }
                            }
                            break;
                    }
                    break;
            }
            eventType = parser.next();
        }
        return nzb;
    }

}
