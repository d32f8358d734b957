/*
 * Orders files by modification date, name or size, and negates the result for descending order.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

/** Mode 0 sorts by last modified, 1 by name (ignoring case), 2 by size. */
public final class FileComparator implements Comparator<File> {
    public final int mode;
    public final boolean ascending;

    public FileComparator(int mode, boolean ascending) {
        this.mode = mode;
        this.ascending = ascending;
    }

    @Override
    public int compare(File a, File b) {
        int result;
        // Any mode other than 0 or 2 falls through to the name comparison.
        switch (mode) {
            case 0:
                result = Long.compare(a.lastModified(), b.lastModified());
                break;
            case 2:
                result = Long.compare(a.length(), b.length());
                break;
            default:
                result = a.getName().compareToIgnoreCase(b.getName());
                break;
        }
        // For example, sizes 10 and 20 in mode 2 give -1 ascending and 1 descending.
        return ascending ? result : -result;
    }
}
