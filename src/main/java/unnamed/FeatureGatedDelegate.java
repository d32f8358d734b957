/*
 * Forwards text-transformation calls to a delegate only while TextFeature.instance is non-null.
 * Otherwise the calls pass their input back unchanged, and setActive does nothing.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

public final class FeatureGatedDelegate extends TextHelperBase {
    public TextHelperImpl delegate;

    @Override
    public final void setActive(boolean active) {
        if (TextFeature.instance != null) {
            this.delegate.applyActive(active);
        }
    }

    @Override
    public final void setEnabledFlag(boolean enabled) {
        if (TextFeature.instance != null) {
            this.delegate.applyEnabled(enabled);
        } else {
            this.delegate.enabled = enabled;
        }
    }

    @Override
    public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
        return TextFeature.instance != null ? this.delegate.transform(transformationMethod) : transformationMethod;
    }

    @Override
    public final InputFilter[] wrapFilters(InputFilter[] inputFilters) {
        return TextFeature.instance != null ? this.delegate.filters(inputFilters) : inputFilters;
    }

    @Override
    public final boolean isEnabled() {
        return this.delegate.enabled;
    }
}
