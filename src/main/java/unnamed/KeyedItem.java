/*
 * Recognizes archive file names by suffix and groups files by key. The constructor takes the key
 * from NumberFormatter.parse of the file name, or uses the whole name when that returns null.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * An archive file (rar, rNN, 7z, zip, NNN parts); key is the name of its set.
 */
public final class KeyedItem extends NzbFile {
    /**
     * The whole name must match, in any case: a.rar, a.R07, a.7z, a.zip and a.001 pass, while
     * a.1234 and a.txt fail.
     */
    public static final Pattern ARCHIVE = Pattern.compile(".*\\.(rar|r\\d+|7z|zip|\\d{3})$", Pattern.CASE_INSENSITIVE);
    public String key;

    public KeyedItem(String subject, String fileName) {
        super(subject, fileName, null);
        String set = NumberFormatter.parse(fileName);
        key = set != null ? set : fileName;
    }

    public static boolean matches(String name) {
        return ARCHIVE.matcher(name).matches();
    }

    /**
     * Gives the same answer as matches, to which it only delegates.
     */
    public static boolean accepts(String name) {
        return matches(name);
    }
}
