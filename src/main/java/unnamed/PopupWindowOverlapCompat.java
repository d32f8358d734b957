/*
 * One static forward to PopupWindow.setOverlapAnchor; true lets the popup cover its anchor view.
 */
package unnamed;

import android.widget.PopupWindow;

/** Stands in for appcompat's shaded popup-window helper that sets whether a popup overlaps its anchor. */
public final class PopupWindowOverlapCompat {
    /**
     * Private; the class only offers the static helper.
     */
    private PopupWindowOverlapCompat() {
    }

    public static void setOverlapAnchor(PopupWindow window, boolean overlapAnchor) {
        window.setOverlapAnchor(overlapAnchor);
    }
}
