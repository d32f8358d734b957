/*
 * Abstract base of a menu popup. Subclasses supply showing, dismissing, adding and closing menus,
 * saving and restoring state, and the placement setters. The class itself adds only a public
 * epicenterBounds field and one static helper. That helper lets a subclass size its window from
 * the adapter's widest item, capped by the caller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * Stands in for appcompat's package-private MenuPopup (androidx.appcompat.view.menu): the base of
 * CascadingMenuPopup, with only the members that class uses.
 */
public abstract class MenuPopup {
    public Rect epicenterBounds;

    public abstract boolean isShowing();

    public abstract void addMenu(MenuBuilder menu);

    public abstract void closeMenu(MenuBuilder menu, boolean allMenusAreClosing);

    public abstract void show();

    public abstract void dismiss();

    public abstract boolean flagActionItems();

    public abstract MenuListView getListView();

    public abstract Parcelable onSaveInstanceState();

    public abstract boolean onSubMenuSelected(SubMenuBuilder subMenu);

    public abstract void restoreState(Parcelable state);

    public abstract void setCallback(MenuPresenterCallback callback);

    public abstract void updateAdapters();

    public abstract void setAnchorView(View anchor);

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int offset);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setVerticalOffset(int offset);

    /** Width of the widest item view of the adapter, at most maxAllowedWidth. */
    protected static int measureIndividualMenuWidth(ListAdapter adapter, Context context, int maxAllowedWidth) {
        int maxWidth = 0;
        View itemView = null;
        int itemType = 0;
        // A throwaway parent, so that getView can build layout parameters for each item; it is
        // never attached or shown.
        ViewGroup parent = new FrameLayout(context);
        // UNSPECIFIED specs let each item report its natural width, unconstrained by any window.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            int positionType = adapter.getItemViewType(i);
            // A view is reused as convertView only while the view type stays the same; a type
            // change drops it, so the adapter never gets a view of the wrong kind.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }
            itemView = adapter.getView(i, itemView, parent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            int itemWidth = itemView.getMeasuredWidth();
            // Stops early once an item reaches the cap: widths 120, 300 and 200 with cap 250
            // return 250 after the second item, and with cap 400 give 300. An empty adapter gives
            // 0.
            if (itemWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            } else if (itemWidth > maxWidth) {
                maxWidth = itemWidth;
            }
        }
        return maxWidth;
    }
}
