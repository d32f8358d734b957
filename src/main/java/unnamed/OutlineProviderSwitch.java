/*
 * Gives the view the helper's path as its outline, or falls back to the background's outline when
 * the shape model is null or the path is empty.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Stands in for material's R8-merged ViewOutlineProvider lambdas (kind 1: NavigationView's shapeable outline path). */
public final class OutlineProviderSwitch extends ViewOutlineProvider {
    public final int kind;
    public final NavigationViewOutlineHelper helper;

    public OutlineProviderSwitch(int kind, NavigationViewOutlineHelper helper) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The path is used only when both a shape model and a non-empty path are present.
        if (helper.shapeModel == null || helper.path.isEmpty()) {
            ViewOutlineProvider.BACKGROUND.getOutline(view, outline);
        } else {
            outline.setPath(helper.path);
        }
    }
}
