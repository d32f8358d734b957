/*
 * Keeps an enabled flag, true at first and changed only by applyEnabled, and hands a text view's
 * transformation method and input filters back exactly as given, so callers can route them through
 * it without any change in text handling.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

/** Stands in for androidx-emoji2's EmojiTextViewHelper.HelperInternal19 (the helper used when EmojiCompat is configured). */
public class TextHelperImpl {
    public boolean enabled = true;

    public void applyActive(boolean active) {
    }

    public void applyEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public TransformationMethod transform(TransformationMethod transformationMethod) {
        return transformationMethod;
    }

    public InputFilter[] filters(InputFilter[] inputFilters) {
        return inputFilters;
    }
}
