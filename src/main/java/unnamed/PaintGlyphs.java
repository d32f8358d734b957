/*
 * Static wrapper around Paint.hasGlyph, which reports whether the paint can draw the given text.
 */
package unnamed;

import android.graphics.Paint;

public abstract class PaintGlyphs {
    public static boolean hasGlyph(Paint paint, String text) {
        return paint.hasGlyph(text);
    }
}
