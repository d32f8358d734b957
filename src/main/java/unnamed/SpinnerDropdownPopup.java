/*
 * A ListPopupWindow that drops down from a spinner view and sizes its content to that spinner.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Stands in for AppCompatSpinner.DropdownPopup (package-private in appcompat): the spinner it
 * drops down from and the rectangle the spinner's visible part is measured into.
 */
public class SpinnerDropdownPopup extends ListPopupWindow {
    /**
     * Must be set before computeContentWidth, or that call throws NullPointerException.
     */
    public View spinner;
    public final Rect visibleRect = new Rect();

    public SpinnerDropdownPopup(Context context) {
        super(context);
    }

    /** The drop-down is as wide as the spinner's content area. */
    public void computeContentWidth() {
        // For example, a 300-pixel spinner with 16 pixels of padding on each side gives a content
        // width of 268.
        setContentWidth(spinner.getWidth() - spinner.getPaddingLeft() - spinner.getPaddingRight());
    }
}
