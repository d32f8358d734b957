/*
 * Shows an adapter's items as a list inside a PopupWindow anchored to a view. Callers set the
 * public fields (anchor, offsets, gravity, bounds) and then call show. show builds the list view
 * the first time and reuses it while the window is showing. dismiss drops the list, so the next
 * show builds it again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * Stands in for appcompat's ListPopupWindow as the cascading menu holds it: a PopupWindow showing a
 * list view below an anchor, with the fields CascadingMenuPopup sets directly.
 */
public class DropDownPopup {
    public final Context context;
    public final PopupWindow window;
    /**
     * Null until the first show, and null again after dismiss.
     */
    public MenuListView listView;
    public ListAdapter adapter;
    public View anchorView;
    public int gravity;
    /**
     * Defaults to WRAP_CONTENT until setContentWidth supplies a width.
     */
    public int contentWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int horizontalOffset;
    public int verticalOffset;
    public boolean hasHorizontalOffset;
    public boolean hasVerticalOffset;
    public boolean overlapsAnchor;
    // A modal popup is not moved by layout changes of its anchor.
    public boolean modal;
    public Rect epicenterBounds;

    public DropDownPopup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        this.window = new PopupWindow(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Before the first show only the field is set; show later hands the adapter to the new
        // list view.
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    public void setContentWidth(int width) {
        this.contentWidth = width;
    }

    public void setVerticalOffset(int offset) {
        this.verticalOffset = offset;
        // Marks the offset as given explicitly, so readers can tell a set offset from the default
        // 0.
        this.hasVerticalOffset = true;
    }

    /** Shows the list below the anchor, or moves and resizes it when it is already showing. */
    public void show() {
        if (listView == null) {
            listView = new MenuListView(context);
            listView.setAdapter(adapter);
            listView.setFocusable(true);
            window.setContentView(listView);
        }
        // Width and height are set on every call, so a changed contentWidth takes effect on the
        // next show.
        window.setWidth(contentWidth);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setEpicenterBounds(epicenterBounds);
        if (window.isShowing()) {
            // A height of -1 tells PopupWindow.update to keep the current height while it moves to
            // the anchor and offsets.
            window.update(anchorView, horizontalOffset, verticalOffset, contentWidth, -1);
        } else {
            // Overlap is applied only when the window first appears, not on updates.
            window.setOverlapAnchor(overlapsAnchor);
            window.showAsDropDown(anchorView, horizontalOffset, verticalOffset, gravity);
        }
    }

    public void dismiss() {
        window.dismiss();
        // Clearing the content view and the list view makes the next show create a fresh list with
        // the current adapter.
        window.setContentView(null);
        listView = null;
    }
}
