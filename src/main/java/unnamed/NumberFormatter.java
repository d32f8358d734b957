/*
 * Matches a whole file name against one case-insensitive pattern with five alternatives and
 * returns the base-name group of whichever alternative matched.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the set name out of a par2 or archive file name: "movie.vol03+04.par2",
 * "movie.part01.rar", "movie.r00" and "movie.7z.001" all give "movie"; null for other names.
 */
public final class NumberFormatter {
    public static final Pattern SET_NAME = Pattern.compile(
            "^(.+?)(\\.vol\\d+[+-]\\d+)?\\.par2$|^(.+?)(\\.part\\d+)?\\.rar$|^(.+?)\\.r\\d+$|^(.+?)\\.(7z|zip)(\\.\\d+)?$|^(.+?)\\.\\d{3}$",
            Pattern.CASE_INSENSITIVE);

    public static String parse(String name) {
        Matcher matcher = SET_NAME.matcher(name);
        if (!matcher.matches()) {
            return null;
        }
        // Groups 1, 3, 5, 6 and 9 hold the base names of the par2, rar, .rNN, 7z/zip and .NNN
        // alternatives, and only the matching one is non-null. The lazy .+? keeps suffixes such as
        // ".vol03+04" out of the base name.
        for (int group : new int[] {1, 3, 5, 6, 9}) {
            if (matcher.group(group) != null) {
                return matcher.group(group);
            }
        }
        return null;
    }
}
