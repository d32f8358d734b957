/*
 * A base helper whose defaults do nothing: both setters ignore their input, both wrappers return
 * their argument unchanged, and isEnabled reports false.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

/** Stands in for androidx-emoji2's EmojiTextViewHelper.HelperInternal (the base of its helpers). */
public abstract class TextHelperBase {
    public void setActive(boolean active) {
    }

    public void setEnabledFlag(boolean enabled) {
    }

    /**
     * Returns the same object, and null passes through as null.
     */
    public TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
        return transformationMethod;
    }

    public InputFilter[] wrapFilters(InputFilter[] inputFilters) {
        return inputFilters;
    }

    public boolean isEnabled() {
        return false;
    }
}
