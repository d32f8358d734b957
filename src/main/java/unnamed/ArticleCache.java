/*
 * Two separate services: a warning-dialog helper and a process-wide store of decoded article bytes
 * keyed by name. The store keeps bytes in a concurrent map while the total fits maxBytes, and
 * writes the rest to files under directory. load looks in memory first and then on disk. remove
 * either frees memory or deletes the file. usedBytes only changes under the class lock.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.ConcurrentHashMap;

import sic.nzb.app.R;

/** The warning dialog, and the store of decoded articles. */
public class ArticleCache {

    /**
     * A warning dialog. An html message keeps its links clickable; with a copyPath a button puts
     * that path on the clipboard.
     */
    public static void showWarning(final Activity activity, String message, boolean html, final String copyPath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // HTML is parsed in legacy mode. Plain text is shown as given.
        builder.setMessage(html ? Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY) : message);
        builder.setPositiveButton(android.R.string.ok, null);
        if (copyPath != null) {
            // The copy button exists only when a path is given. It puts that path on the clipboard
            // under the label "path".
            builder.setNeutralButton(R.string.settings_copy_path, (dialog, which) -> {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("path", copyPath));
            });
        }
        // The message view is looked up on the shown dialog, so the link handling below comes
        // after show().
        AlertDialog dialog = builder.show();
        TextView text = dialog.findViewById(android.R.id.message);
        if (html && text != null) {
            // Without LinkMovementMethod the links in the message are drawn but do not respond to
            // taps.
            text.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    // The store of decoded articles (also read as SegmentStore). Articles stay in
    // memory up to maxBytes; beyond that they are written to files in directory.
    public static volatile long usedBytes;
    /**
     * The byte limit for memory. Once a new article would push usedBytes past it, that article
     * goes to a file.
     */
    public static long maxBytes;
    public static ConcurrentHashMap entries = new ConcurrentHashMap<>();
    public static String directory;

    public static void save(String key, byte[] data) {
        synchronized (ArticleCache.class) {
            // For example, with maxBytes 100 and usedBytes 90, a 20-byte article goes to a file.
            // With no directory, memory is used whatever the limit.
            if (usedBytes + data.length <= maxBytes || directory == null) {
                entries.put(key, data);
                usedBytes += data.length;
                return;
            }
        }
        try {
            new File(directory).mkdirs();
            // The file is named by the key inside directory. mkdirs runs on every spill, so the
            // folder is created on first use.
            Files.write(new File(directory, key).toPath(), data);
        } catch (IOException e) {
            // A failed write is only logged, and load later returns null for that key.
            Log.e("ArticleCache", "cannot write " + key, e);
        }
    }

    public static byte[] load(String key) {
        byte[] data = (byte[]) entries.get(key);
        // A memory hit is returned at once. With no directory, a miss returns null.
        if (data != null || directory == null) {
            return data;
        }
        File file = new File(directory, key);
        try {
            return file.exists() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            Log.e("ArticleCache", "cannot read " + key, e);
            return null;
        }
    }

    public static void remove(String key) {
        synchronized (ArticleCache.class) {
            // An article found in memory has its bytes subtracted and no file is touched.
            // Otherwise its file is deleted.
            byte[] data = (byte[]) entries.remove(key);
            if (data != null) {
                usedBytes -= data.length;
                return;
            }
        }
        if (directory != null) {
            new File(directory, key).delete();
        }
    }

    /** Empties the store for the next download. */
    public static void start() {
        synchronized (ArticleCache.class) {
            // The map and the count are reset together under the lock, so save and remove never
            // see one without the other.
            entries.clear();
            usedBytes = 0;
        }
    }

    /**
     * Wraps any value in a new ValueHolder.
     */
    public static ValueHolder holderOf(Object value) {
        ValueHolder holder = new ValueHolder();
        holder.value = value;
        return holder;
    }

    public static void checkEndIndex(int end, int size) {
        // end may equal size; size 5 accepts toIndex 5 but not 6.
        if (end > size) {
            throw new IndexOutOfBoundsException("toIndex (" + end + ") is greater than size (" + size + ").");
        }
    }
}
