/*
 * Unpacks the archives a download left in its folder by running unrar or 7za once per archive set,
 * reporting progress through DownloadService. Files are sorted and matched against two name
 * patterns so each set starts from its first volume, and later volumes are skipped. After a
 * successful run the deleteArchives preference decides whether the set's volumes are removed. The
 * class also holds index checks used by list code.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sic.nzb.app.DownloadService;
import sic.nzb.app.R;
import sic.nzb.app.unrar.ExtractService;

/** The extraction of the archives of a finished download (unrar / 7za). */
public final class ArchiveExtractor {
    public static final String TAG = "ArchiveExtractor";
    /** a volume of a new-style rar set: name.partNN.rar */
    public static final Pattern RAR_PART = Pattern.compile("(.*)\\.part(\\d+)\\.rar", Pattern.CASE_INSENSITIVE);
    /** a single archive or the first volume of an old-style rar or a split 7z set */
    public static final Pattern ARCHIVE = Pattern.compile("(.*)\\.(rar|zip|7z|7z\\.\\d{3})", Pattern.CASE_INSENSITIVE);

    /**
     * After a download: extracts each archive of directory into directory with the NZB's password
     * (unrar for .rar, 7za for .7z, .7z.001 and .zip), once per set through its first volume. With
     * deleteArchives the volumes of each set that extracted are deleted. Returns false when an
     * archive failed.
     */
    public static boolean extractAll(Context context, String directory, String password, DownloadService service, SharedPreferences prefs) {
        // listFiles returns null when the folder is missing or cannot be listed. Having nothing to
        // extract counts as success.
        File[] files = new File(directory).listFiles();
        if (files == null) {
            return true;
        }
        // Sorting by path makes the sets run in name order.
        Arrays.sort(files);
        boolean extracted = true;
        for (File file : files) {
            String name = file.getName();
            Matcher part = RAR_PART.matcher(name);
            Matcher archive = ARCHIVE.matcher(name);
            String volumes;
            // This test must come first. "movie.part01.rar" also matches ARCHIVE as a plain rar
            // with base "movie.part01", and would then be handled as an old-style set.
            if (part.matches()) {
                // Only part 1 starts a set. "part01" and "part001" both parse to 1, while part02
                // and later are skipped.
                if (Integer.parseInt(part.group(2)) != 1) {
                    continue;
                }
                // For example, "Movie.part01.rar" gives the quoted base "Movie" followed by
                // \.part\d+\.rar, which also matches Movie.part02.rar.
                volumes = Pattern.quote(part.group(1)) + "\\.part\\d+\\.rar";
            } else if (archive.matches()) {
                String extension = archive.group(2).toLowerCase(Locale.ENGLISH);
                // The extension is lowercased, so ".7Z.001" also starts its split set, while
                // ".7z.002" and later are skipped.
                if (extension.startsWith("7z.") && !extension.equals("7z.001")) {
                    continue;
                }
                // An old-style rar set covers name.rar and name.r00, name.r01 and so on. A zip
                // covers only itself, and a 7z covers name.7z and its numbered parts.
                volumes = Pattern.quote(archive.group(1)) + (extension.equals("rar") ? "\\.(rar|r\\d+)"
                        : extension.equals("zip") ? "\\.zip" : "\\.7z(\\.\\d{3})?");
            } else {
                // Names such as .r00 volumes, .nfo or .par2 match neither pattern and are left
                // alone.
                continue;
            }
            // Any name ending in .rar, old or new style, goes to unrar; .7z, .7z.001 and .zip go
            // to 7za.
            String[] command = name.toLowerCase(Locale.ENGLISH).endsWith(".rar")
                    ? ExtractService.buildUnrarArgs(context, password, file.getPath(), directory)
                    : ExtractService.build7zipArgs(context, password, file.getPath(), directory);
            String status = context.getString(R.string.post_extracting) + " " + name;
            service.updateNotification(status);
            service.postUpdate(11, 0, 0, status, false);
            // This blocks the current thread until the tool exits.
            int result = run(command);
            // A failure turns the overall result false, but the loop goes on with the other sets
            // and keeps this set's volumes.
            if (result != 0) {
                extracted = false;
                service.postUpdate(11, 0, 0, name + ": " + ExtractService.exitCodeMessage(result), false);
                continue;
            }
            // Volumes are only deleted after exit code 0. Candidates come from the listing taken
            // before extracting, so files unpacked by this run are never candidates.
            if (prefs.getBoolean("deleteArchives", false)) {
                // Matching ignores case, like the patterns that picked the first volume.
                Pattern set = Pattern.compile(volumes, Pattern.CASE_INSENSITIVE);
                for (File volume : files) {
                    if (set.matcher(volume.getName()).matches()) {
                        volume.delete();
                    }
                }
            }
        }
        return extracted;
    }

    /** Runs the tool to its end (its output goes to the log); its exit code, or -1. */
    public static int run(String[] command) {
        try {
            // stderr is merged into stdout so one reader drains all the output. An undrained pipe
            // could fill and stall the tool.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // Closing the tool's input makes any prompt read end of input rather than wait.
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    Log.i(TAG, line);
                }
            }
            // waitFor is reached only after the output hit end of stream, so the exit code belongs
            // to a finished process.
            return process.waitFor();
        } catch (IOException e) {
            // A tool that cannot be started, for example a missing binary, gives -1, which the
            // caller treats as a failure.
            Log.e(TAG, "cannot run " + command[0], e);
            return -1;
        } catch (InterruptedException e) {
            // The interrupt flag is restored so that code further up can still see the
            // interruption.
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    /** Stands in for shaded Guava's Preconditions.checkElementIndex. */
    public static int checkIndex(int index, int size) {
        // An element index must be 0 to size-1; size 3 accepts 0, 1 and 2.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be less than size (" + size + ")");
        }
        return index;
    }

    public static int checkPositionIndex(int index, int size) {
        // A position index may also equal size; size 3 accepts 0 to 3, where 3 is the end.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must not be greater than size (" + size + ")");
        }
        return index;
    }
}
