package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Callers use it to attach items and set the level; an implementation supplies context, icon and
 * active state.
 */
public interface ActionSurface {
    void attach(SurfaceItem item, int i);

    Context getContext();

    Drawable getIcon();

    boolean isActive();

    void setLevel(int i);
}
