/*
 * Wraps a menu popup window and the anchor it was shown on, and forwards the showing query and
 * dismiss to the window.
 */
package unnamed;

import android.view.View;

/**
 * Stands in for appcompat's StandardMenuPopup (package-private): its popup window and the anchor
 * it was shown on.
 */
public class StandardMenuPopup {
    public MenuPopupWindow popup;
    public View shownAnchorView;

    public boolean isShowing() {
        return popup.window.isShowing();
    }

    public void dismiss() {
        // Dismissing only while showing makes repeated dismiss calls harmless.
        if (isShowing()) {
            popup.dismiss();
        }
    }
}
