/*
 * A static slot whose null value means the text feature is not set up.
 */
package unnamed;

/** Stands in for androidx-emoji2's EmojiCompat singleton check (instance is null when EmojiCompat is not configured). */
public final class TextFeature {
    public static Object instance;
}
