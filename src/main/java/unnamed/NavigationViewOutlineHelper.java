/*
 * Keeps the outline shape, bounds and path for a NavigationView. create installs an outline
 * provider tied to this helper, updatePath rebuilds the path from the shape and bounds, and
 * updateClip switches clipping to the outline and redraws.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import java.lang.invoke.VarHandle;

public final class NavigationViewOutlineHelper {
    public boolean clipEnabled;
    public RectF bounds;
    public Path path;
    public OutlineShape shapeModel;

    public static NavigationViewOutlineHelper create(NavigationView navigationView) {
        NavigationViewOutlineHelper helper = new NavigationViewOutlineHelper();
        helper.clipEnabled = false;
        helper.bounds = new RectF();
        helper.path = new Path();
        helper.installOutlineProvider(navigationView);
        // The fence orders the field writes before the helper is returned.
        VarHandle.storeStoreFence();
        return helper;
    }

    private void installOutlineProvider(View view) {
        view.setOutlineProvider(new OutlineProviderSwitch(1, this));
    }

    public final void updatePath() {
        RectF rect = this.bounds;
        // skip inverted bounds
        if (rect.left > rect.right || rect.top > rect.bottom) {
            return;
        }
        OutlineShape shape = this.shapeModel;
        if (shape == null) {
            return;
        }
        ShapePathBuilder.INSTANCE.buildPath(shape, null, 1.0f, this.bounds, null, this.path);
    }

    public final void updateClip(NavigationView navigationView) {
        // Clipping to the outline is on only when clipEnabled is false. In that case only the
        // outline is invalidated; otherwise the whole view is redrawn.
        navigationView.setClipToOutline(!this.clipEnabled);
        if (this.clipEnabled) {
            navigationView.invalidate();
        } else {
            navigationView.invalidateOutline();
        }
    }
}
