/*
 * Walks a mimetypes XML document from the parser's current event to its end and fills a new
 * MimeTypeResolver. Each "type" tag that names both an extension and a mime type adds an
 * extension-to-mime entry, and also a mime-to-icon entry when the tag names an icon.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Reads the app's mimetypes xml: {@code <type extension=".rar" mimetype="..." icon="@drawable/x"/>}. */
public final class MimeTypeParser {
    public String packageName;
    public Resources resources;

    public MimeTypeResolver parse(XmlResourceParser parser) throws XmlPullParserException, IOException {
        MimeTypeResolver resolver = new MimeTypeResolver();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "type".equals(parser.getName())) {
                String extension = parser.getAttributeValue(null, "extension");
                String mimeType = parser.getAttributeValue(null, "mimetype");
                // A tag missing either attribute is skipped, icon included. A repeated extension
                // overwrites the earlier mime type, and the English locale lowercases "I" to "i"
                // whatever the device locale is.
                if (extension != null && mimeType != null) {
                    resolver.mimeTypes.put(extension.toLowerCase(Locale.ENGLISH), mimeType);
                    // Here 0 means no icon resource; because icons are keyed by mime type, the
                    // last tag for a shared type sets its icon.
                    int icon = parser.getAttributeResourceValue(null, "icon", 0);
                    if (icon != 0) {
                        resolver.mimeIcons.put(mimeType, icon);
                    }
                }
            }
        }
        return resolver;
    }
}
