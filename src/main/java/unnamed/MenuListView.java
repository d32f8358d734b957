/*
 * ListView subclass with only the context constructor, so it cannot be inflated from XML.
 */
package unnamed;

import android.content.Context;

/** Stands in for appcompat's MenuPopupWindow.MenuDropDownListView: the list view of a menu popup. */
public class MenuListView extends android.widget.ListView {
    public MenuListView(Context context) {
        super(context);
    }
}
