/*
 * Static string helpers for folder names.
 */
package unnamed;

/** Folder-name helpers. */
public final class Patterns {
    /** Drops the characters a folder name cannot hold. */
    public static String clean(String name) {
        // Removes backslash, slash, colon, asterisk, question mark, double quote, angle brackets
        // and pipe; for example "a/b:c?" becomes "abc".
        return name.replaceAll("[\\\\/:*?\"<>|]", "");
    }

    public static boolean isBlank(String text) {
        // Null and whitespace-only text both count as blank.
        return text == null || text.trim().isEmpty();
    }

    public static int indexOf(String text, String part) {
        return text.indexOf(part);
    }
}
