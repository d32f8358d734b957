package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a {@link android.view.CollapsibleActionView} in a {@link FrameLayout}.
 */
public final class ActionViewContainer extends FrameLayout implements CollapsibleHost {

    /**
     * The connected {@link CollapsibleActionView}
     */
    public final CollapsibleActionView actionView;

    /**
     * Constructor
     *
     * @param child The {@link CollapsibleActionView} to be wrapped
     */
    public ActionViewContainer(final View child) {
        super(child.getContext());
        // The cast throws ClassCastException when the child lacks CollapsibleActionView, so a
        // wrong child is never added.
        this.actionView = (CollapsibleActionView) child;
        addView(child);
    }
}
