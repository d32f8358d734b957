/*
 * Walks a directory tree for file names ending in three letters, digits or commas, then a dot and
 * three digits, and joins each set of such parts into one file named without the last extension.
 * Parts are gathered from the same directory by base name, sorted with OrderComparator and
 * concatenated through a 64 KiB buffer. Progress goes to the DownloadService as notification text
 * and posted updates. On success the parts are deleted and the directory is scanned again for more
 * sets; a read or write failure deletes the partial output and ends the current call.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

import sic.nzb.app.DownloadService;

/**
 * Utility class that handles joining files that were split
 * across multiple segments into a single file.
 */
public abstract class SplitFileJoiner {
    public static final String TAG = SplitFileJoiner.class.getName();
    /**
     * find with $ checks the end of the name, and the match ignores case. "movie.mkv.001" matches,
     * while "x.7z.001" does not, because '.' is not in the class that covers the three characters
     * before ".001".
     */
    public static final Pattern SPLIT_PATTERN = Pattern.compile(".+[a-z,0-9]{3}\\.[0-9]{3}$", Pattern.CASE_INSENSITIVE);

    public static void joinSplitFiles(String dirPath, DownloadService context) {
        File dir = new File(dirPath);

        // Subdirectories are walked depth-first before later siblings.
        for (File entry : dir.listFiles()) {
            if (entry.isDirectory()) {
                joinSplitFiles(entry.getAbsolutePath(), context);

            } else {
                if (SPLIT_PATTERN.matcher(entry.getName()).find()) {
                    // We found (part of) a split file! Group 'em and join 'em.
                    context.updateNotification("Joining split files...");
                    Log.i(TAG, "Joining split files...");
                    context.postUpdate(11,
                            0, 0L, "Joining split files...", false);

                    // Example: /d/movie.mkv.003 gives output path /d/movie.mkv, base name
                    // movie.mkv and parts directory /d.
                    String outputPath = entry.getAbsolutePath().substring(0, entry.getAbsolutePath().lastIndexOf("."));
                    // The base name of the output file is used to find the matching parts.
                    String baseName = outputPath.substring(outputPath.lastIndexOf(File.separator) + 1);

                    // Store the paths in an array so we can sort the list.
                    ArrayList<String> parts = new ArrayList<String>();
                    String partsDir = entry.getAbsolutePath().substring(0, entry.getAbsolutePath().lastIndexOf(File.separator));
                    for (File part : new File(partsDir).listFiles()) {
                        if (SPLIT_PATTERN.matcher(part.getName()).find()) {
                            String name = part.getName().substring(0, part.getName().lastIndexOf("."));
                            // Only parts whose name without its last extension equals the base
                            // name join this set, so movie.mkv.001 and movie.avi.001 stay in
                            // separate sets.
                            if (name.equals(baseName)) {
                                parts.add(part.getAbsolutePath());
                            }
                        }
                    }
                    // Parts are concatenated in exactly this sorted order.
                    Collections.sort(parts, new OrderComparator(11));

                    int len;
                    byte[] buf = new byte[65536];
                    // Only a completed join falls through to the deletion below; a failure keeps
                    // the parts, drops the partial output and returns.
                    {
                        FileOutputStream output;
                        try {
                            // Creating the stream truncates any existing file at the output path.
                            output = new FileOutputStream(new File(outputPath));
                        } catch (Exception ex) {
                            Log.e(TAG, "Error opening output: " + ex);
                            // If the output can't be opened, the parts stay in place and this call
                            // ends without scanning further entries.
                            return;
                        }

                        // input is declared outside the try so the catch can close the part that
                        // was open when a failure hit.
                        FileInputStream input = null;
                        try {
                            for (String path : parts) {
                                input = new FileInputStream(path);
                                // read returns -1 at the end of a stream, so the > 0 test ends the
                                // loop for each part.
                                while ((len = input.read(buf)) > 0) {
                                    try {
                                        output.write(buf, 0, len);
                                    } catch (Exception ex) {
                                        Log.e(TAG, "Error writing to output: " + ex);
                                        output.close();
                                        // Rethrowing sends the failure to the outer catch, which
                                        // deletes the partial output.
                                        throw ex;
                                    }
                                }
                                input.close();
                            }
                            // Closing sits inside the try, so a failure on close also deletes the
                            // output and keeps the parts.
                            output.close();
                        } catch (Exception ex) {
                            // Any exception raised while opening, reading, writing or closing
                            // lands here.
                            Log.e(TAG, "No more files to join: " + ex);
                            try {
                                if (input != null) {
                                    input.close();
                                }
                                output.close();
                            } catch (Exception closeEx) {
                                Log.e(TAG, "Error closing output: " + closeEx);
                            }
                            // The partial output is removed, while the parts are left untouched.
                            new File(outputPath).delete();
                            return;
                        }
                    }

                    // Delete all the split files
                    File outputFile = new File(outputPath);
                    String outputName = outputFile.getName();
                    // Deletion uses the same pattern and name test as the gathering step, in the
                    // output's own directory.
                    for (File f : new File(outputFile.getParent()).listFiles()) {
                        if (SPLIT_PATTERN.matcher(f.getName()).find()) {
                            String name = f.getName().substring(0, f.getName().lastIndexOf("."));
                            if (name.equals(outputName)) {
                                f.delete();
                            }
                        }
                    }

                    // Rescan the directory for further split sets.
                    joinSplitFiles(dirPath, context);
                    // This message is posted only after the rescan returns, so any joins found by
                    // the rescan report before this one.
                    context.updateNotification("Joined successfully!");
                    Log.i(TAG, "Joined successfully!");
                    context.postUpdate(11,
                            0, 0L, "Joined successfully!", false);
                    // Returning abandons the old listing, because the rescan has already covered
                    // the remaining entries.
                    return;
                }
            }
        }
    }
}
