/*
 * Two static forwards to PopupWindow's transition setters. setWindowTransition sets the exit
 * transition, not a general window transition.
 */
package unnamed;

import android.transition.Transition;
import android.widget.PopupWindow;

/**
 * Stands in for appcompat's MenuPopupWindow.Api23Impl (library-internal): the enter and exit
 * transitions of a popup window. Not androidx.core's PopupWindowCompat.
 */
public final class PopupWindowCompat {
    /**
     * Private so the static helpers are the only way in.
     */
    private PopupWindowCompat() {
    }

    public static void setEnterTransition(PopupWindow window, Transition transition) {
        window.setEnterTransition(transition);
    }

    public static void setWindowTransition(PopupWindow window, Transition transition) {
        window.setExitTransition(transition);
    }
}
