/*
 * Holds one file's download data. Through load it picks up the size of a copy already on disk, and
 * subclasses such as ParFile extend load.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * One file of an NZB: its subject, the name read from it, its segments and groups; or a file
 * found in the download folder (load).
 */
public class NzbFile {
    public String subject;
    public String fileName;
    public String directory;
    public ArrayList segments = new ArrayList();
    public ArrayList groups = new ArrayList();
    public long size;
    public int priority;
    public int completedCount;
    public int failedCount;
    public int state;
    public File outputFile;

    public NzbFile(String subject, String fileName, String directory) {
        this.subject = subject;
        this.fileName = fileName;
        this.directory = directory;
    }

    public String getPath() {
        // The parts are joined with "/" as given, so a null directory yields a path that starts
        // with "null/".
        return directory + "/" + fileName;
    }

    /** Takes the size of the file found on disk; it has nothing left to download. */
    public void load() {
        if (directory != null && fileName != null) {
            File file = new File(directory, fileName);
            // When the file is missing, outputFile and size keep their previous values.
            if (file.exists()) {
                outputFile = file;
                size = file.length();
            }
        }
    }

    @Override
    public String toString() {
        // Returns the bare file name, which is null if none was given.
        return fileName;
    }
}
