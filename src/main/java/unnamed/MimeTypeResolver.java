/*
 * Looks up a file name's mime type in the two maps that MimeTypeParser fills, then falls back to
 * Android's MimeTypeMap.
 */
package unnamed;

import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Locale;

import org.openintents.filemanager.util.FileUtils;

/**
 * Mime types by file extension: the app's mimetypes xml first, then MimeTypeMap, else the dotted
 * extension itself (".nzb", ".par2"), never null.
 */
public final class MimeTypeResolver {
    /** Dotted lowercase extension to mime type, from the xml. */
    public final HashMap<String, String> mimeTypes = new HashMap<>();
    /** Mime type to icon resource id, from the xml. */
    public final HashMap<String, Integer> mimeIcons = new HashMap<>();

    public String getMimeType(String fileName) {
        String extension = FileUtils.getExtension(fileName).toLowerCase(Locale.ENGLISH);
        String mimeType = mimeTypes.get(extension);
        // MimeTypeMap takes the extension without its leading dot, hence substring(1), and a bare
        // "." or an empty extension skips it. For example, "a.NZB", absent from the xml and
        // unknown to MimeTypeMap, yields ".nzb".
        if (mimeType == null && extension.length() > 1) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
        }
        return mimeType != null ? mimeType : extension;
    }
}
