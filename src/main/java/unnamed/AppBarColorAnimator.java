package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * On each animation frame, blends the app bar colour toward colorStateList's default colour and
 * applies the result to target.
 */
public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public AppBarLayout appBarLayout;
    public ColorStateList colorStateList;
    public TintableDrawable target;
    public Integer tintKey;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AppBarLayout appBarLayout = this.appBarLayout;
        ColorStateList colorStateList = this.colorStateList;
        TintableDrawable drawable = this.target;
        Integer key = this.tintKey;
        AbstractCollection listeners = appBarLayout.B;
        ArrayList list = appBarLayout.A;
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        // The animated fraction moves the colour from F (at 0) to the default colour (at 1).
        int color = ColorMath.blend(appBarLayout.F, floatValue, colorStateList.getDefaultColor());
        drawable.setFillColor(ColorStateList.valueOf(color));
        // G is tinted only when H equals this animator's tintKey.
        if (appBarLayout.G != null) {
            Integer currentKey = appBarLayout.H;
            if (currentKey != null && currentKey.equals(key)) {
                appBarLayout.G.setTint(color);
            }
        }
        if (!list.isEmpty()) {
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object listener = list.get(i);
                i++;
                if (listener == null) {
                    if (drawable.state.fillColor != null) {
                        throw null;
                    }
                    continue;
                }
                Preconditions2.fail();
                return;
            }
        }
        if (!listeners.isEmpty()) {
            Iterator iterator = listeners.iterator();
            if (iterator.hasNext()) {
                throw Strings.errorFor(iterator);
            }
        }
    }
}
