/*
 * Gathers static helpers for an NZB download app: a seven-day trial check on a stored start time,
 * keeping a granted SD card tree, listing and media-scanning the files of a download folder, and
 * formatting progress, time left and free space. attachRecords inflates one row per NZB file into
 * a LinearLayout. restoreViews clears the layout before calling attachRecords, so repeated calls
 * do not double the rows. The two DecimalFormat fields are shared statics.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.StatFs;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import sic.nzb.app.DownloadService;
import sic.nzb.app.R;

/** The trial check, the SD card tree grant, and helpers of the download service and the downloads tab. */
public final class FileUtils2 {

    /**
     * The trial runs 7 days from the first-run time stored in "date3"; an unreadable or future
     * time counts as over, an empty one (not stamped yet) as running.
     */
    public static boolean isTrialOver(SharedPreferences prefs) {
        long start;
        try {
            start = Long.parseLong(prefs.getString("date3", ""));
        } catch (NumberFormatException e) {
            // The preference is read again because NumberFormatException is thrown for both empty
            // and malformed text, and only emptiness tells them apart.
            return !prefs.getString("date3", "").isEmpty();
        }
        long age = System.currentTimeMillis() - start;
        // Seven days is 604,800,000 ms, so a start 8 days ago gives an age of 691,200,000 ms and
        // the trial is over.
        return age < 0 || age > 7L * 24 * 60 * 60 * 1000;
    }

    /**
     * Result holder: granted stays false unless processSafResult took the grant.
     */
    public static final class SafResult {
        public boolean granted;
    }

    /**
     * The answer to the SD card tree request (request code 8273): keeps read/write access to the
     * chosen tree and stores its uri as "sdCardTreeUri" in the "nobackup" preferences.
     */
    public static SafResult processSafResult(int requestCode, Intent data, Activity activity) {
        SafResult result = new SafResult();
        // Another request code, a null intent or an intent without data leaves granted false and
        // touches neither permissions nor preferences.
        if (requestCode == 8273 && data != null && data.getData() != null) {
            Uri treeUri = data.getData();
            // A persistable grant keeps read and write access to the tree after the app restarts.
            activity.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // apply() writes in the background, so the uri may not be on disk yet when this
            // returns.
            activity.getSharedPreferences("nobackup", 0).edit().putString("sdCardTreeUri", treeUri.toString()).apply();
            result.granted = true;
        }
        return result;
    }

    /**
     * Prints thousands separators and at most one decimal, so 1234.56 prints as 1,234.6, with
     * separators taken from the default locale.
     */
    public static final DecimalFormat sizeFormat = new DecimalFormat("#,##0.#");
    /**
     * Prints at most one decimal and no forced integer digit, so 0.5 prints as .5 and 42.0 as 42.
     */
    public static final DecimalFormat percentFormat = new DecimalFormat("#.#");

    /** The *.nzb files of a folder, oldest first or by name; null when there are none. */
    public static File[] listNzbFiles(String directory, boolean oldestFirst) {
        // The name is lowercased first, so ".NZB" also matches; listFiles gives null for a missing
        // folder or a read error.
        File[] files = new File(directory).listFiles((dir, name) -> name.toLowerCase().endsWith(".nzb"));
        if (files == null || files.length == 0) {
            return null;
        }
        // Name order uses String.compareTo, so it is case-sensitive and "Z.nzb" sorts before
        // "a.nzb".
        Arrays.sort(files, oldestFirst ? Comparator.comparingLong(File::lastModified) : Comparator.comparing(File::getName));
        return files;
    }

    /** Tells the media scanner about the downloaded files. */
    public static void scanDownloadedFiles(String directory, DownloadService service) {
        // A null directory or a folder that can't be listed returns without scanning.
        File[] files = directory == null ? null : new File(directory).listFiles();
        if (files == null) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            // Only regular files are passed on; subfolders are not entered.
            if (file.isFile()) {
                paths.add(file.getAbsolutePath());
            }
        }
        // No MIME types and no completion callback are given; the scan runs asynchronously.
        MediaScannerConnection.scanFile(service, paths.toArray(new String[0]), null, null);
    }

    /**
     * For example, 3 of 10 items prints as 3/10.
     */
    public static String formatProgress(int done, int total) {
        return done + "/" + total;
    }

    public static String formatProgress(long done, long total) {
        // Negative counts are clamped to 0, and byteCountToDisplaySize rounds down to whole units,
        // so 1,572,864 bytes prints as 1 MB.
        return FileUtils.byteCountToDisplaySize(Math.max(done, 0)) + " / " + FileUtils.byteCountToDisplaySize(Math.max(total, 0));
    }

    /** Time left at the given speed as h:mm:ss; empty without a speed. */
    public static String formatEta(long remainingBytes, float speed) {
        if (speed <= 0 || remainingBytes < 0) {
            return "";
        }
        // Seconds are truncated; 10,000,000 bytes at a speed of 2500 gives 4000 s, which prints as
        // 1:06:40, and hours are not capped.
        long seconds = (long) (remainingBytes / speed);
        return String.format("%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /** The free space of the download folder, for the status line. */
    public static String formatFreeSpace(String directory) {
        return describeFreeSpace(directory);
    }

    public static String describeFreeSpace(String directory) {
        try {
            // StatFs throws IllegalArgumentException for a path it can't stat, and that case
            // prints "-1 MB".
            StatFs stat = new StatFs(directory);
            // Available blocks times block size gives the free bytes, then truncated to whole
            // units.
            return FileUtils.byteCountToDisplaySize(stat.getAvailableBlocksLong() * stat.getBlockSizeLong());
        } catch (IllegalArgumentException e) {
            return "-1 MB";
        }
    }

    /**
     * Resolves a theme attribute to a color, following it to a color resource when it names one.
     */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // A resourceId of 0 means data holds the color itself; an attribute missing from the theme
        // leaves data at 0.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /** Adds one row per file of the loaded NZBs to the tab's list. */
    public static void attachRecords(RecordIndex[] records, LinearLayout layout) {
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        for (RecordIndex record : records) {
            // record.items is read as a raw List and each item cast to NzbFile, so any other item
            // type throws ClassCastException.
            for (Object item : (List) record.items) {
                NzbFile file = (NzbFile) item;
                // Inflating with the layout as parent but without attaching gives the row the
                // list's layout params, and addView then adds it exactly once.
                View row = inflater.inflate(R.layout.nzb_file_row, layout, false);
                ((TextView) row.findViewById(R.id.fileSubjectTV)).setText(file.fileName != null ? file.fileName : file.subject);
                ((TextView) row.findViewById(R.id.fileSizeTV)).setText(FileUtils.byteCountToDisplaySize(file.size));
                layout.addView(row);
            }
        }
    }

    /** Rebuilds the rows of the loaded NZBs in a new list. */
    public static void restoreViews(RecordIndex[] records, LinearLayout layout) {
        // Clearing first matters because attachRecords only appends.
        layout.removeAllViews();
        attachRecords(records, layout);
    }
}
