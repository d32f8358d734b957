/*
 * When the popup's anchor view leaves its window, the popup's global layout listener is taken off
 * the tree observer, and this listener unregisters itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Stands in for CascadingMenuPopup's attach-state listener: when the anchor leaves its window, the
 * popup's layout listener is taken off the anchor's tree observer.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public CascadingMenuPopup popup;

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ViewTreeObserver observer = popup.treeObserver;
        if (observer != null) {
            // A dead observer cannot be changed, so the view's current observer is fetched and
            // stored back on the popup before the removal.
            if (!observer.isAlive()) {
                observer = popup.treeObserver = v.getViewTreeObserver();
            }
            observer.removeGlobalOnLayoutListener(popup.globalLayoutListener);
        }
        // Removing itself means the cleanup runs once, and a later reattach does not trigger it
        // again.
        v.removeOnAttachStateChangeListener(this);
    }
}
