package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Stands in for AppCompatSpinner.DropdownPopup (package-private in appcompat) under its R8 name:
 * N the spinner, L the rectangle its visible part is measured into, s() computeContentWidth,
 * c() ListPopupWindow.show().
 */
public class c6 extends ListPopupWindow {
    public View N;
    public final Rect L = new Rect();

    public c6(Context context) {
        super(context);
    }

    /** The drop-down is as wide as the spinner's content area. */
    public void s() {
        setContentWidth(N.getWidth() - N.getPaddingLeft() - N.getPaddingRight());
    }

    public void c() {
        show();
    }
}
