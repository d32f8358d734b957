/*
 * DropDownPopup subclass whose constructor passes all four arguments to the superclass. It adds
 * two public fields, both null until callers assign them.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/** Stands in for appcompat's MenuPopupWindow (library-internal): the drop-down window of one menu. */
public class MenuPopupWindow extends DropDownPopup {
    public MenuItemListener itemClickListener;
    public MenuPopup parentPopup;

    public MenuPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
