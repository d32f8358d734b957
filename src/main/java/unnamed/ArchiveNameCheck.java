/*
 * Tells whether a file name looks like an archive or an archive part by its extension, ignoring
 * case.
 */
package unnamed;

import java.util.regex.Pattern;

/** Archive file names: rar, rNN, 7z, zip and numbered parts. */
public final class ArchiveNameCheck {
    /**
     * Any three digits count as an archive part, so name.001 and name.r12 both match. The whole
     * name must match.
     */
    public static final Pattern ARCHIVE = Pattern.compile(".*\\.(rar|r\\d+|7z|zip|\\d{3})$", Pattern.CASE_INSENSITIVE);

    public static boolean matches(String name) {
        return ARCHIVE.matcher(name).matches();
    }

    public static boolean isArchive(String name) {
        return matches(name);
    }
}
