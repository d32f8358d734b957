/*
 * Holds a TextPaint plus a static per-thread slot, textPaintCache, that starts empty on each
 * thread.
 */
package unnamed;

import android.text.TextPaint;

public final class TextMeasurer {
    public static final ThreadLocal textPaintCache = new ThreadLocal();
    public TextPaint paint;
}
