/*
 * Shows a menu and its submenus as a stack of popups, with each submenu opened beside the row of
 * the item that opened it. Menus added before show() wait in pendingMenus, and show() opens them
 * in order before watching the anchor's layout and attach state. Each open popup is recorded as a
 * ShowingPopup in showingItems, where the last entry is the deepest submenu and its direction
 * decides the side for the next one. Closing a menu first asks the next deeper menu to close, then
 * removes and dismisses its own popup. When the list empties, the whole popup is torn down and the
 * dismiss listener is called.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

import sic.nzb.app.R;

/** Presents a menu and its submenus as cascading popups anchored to another view. */
public final class CascadingMenuPopup extends MenuPopup implements View.OnKeyListener, PopupWindow.OnDismissListener {
    public boolean hasVerticalOffset;
    public int horizontalOffset;
    public int verticalOffset;
    public boolean forceShowIcon;
    public boolean showTitle;
    public MenuPresenterCallback callback;
    /**
     * Observer that holds globalLayoutListener; null while no listener is registered through it.
     */
    public ViewTreeObserver treeObserver;
    public PopupWindow.OnDismissListener dismissListener;
    // When set, a closed menu skips its exit transition and animation.
    public boolean closeImmediately;
    public Context context;
    public int menuMaxWidth;
    public int popupStyleAttr;
    public boolean useCompactLayout;
    public Handler handler;
    /**
     * Menus added while nothing is showing; show() opens them in order and then clears the list.
     */
    public ArrayList pendingMenus;
    /**
     * ShowingPopup entries: index 0 is the root menu and the last entry is the deepest open
     * submenu.
     */
    public ArrayList showingItems;
    public GlobalLayoutHandler globalLayoutListener;
    public AttachStateListener attachListener;
    public MenuItemListener itemClickListener;
    public int gravity;
    /**
     * The gravity resolved against the anchor's layout direction, so start and end become left and
     * right.
     */
    public int absoluteGravity;
    public View anchorView;
    /**
     * The anchor captured by show(); listeners are added to it there and removed in closeMenu, and
     * its visible display frame bounds where submenus may go.
     */
    public View attachedAnchor;
    /**
     * 1 when the next submenu opens to the right of its parent and 0 when it opens to the left;
     * each show and close updates it.
     */
    public int submenuDirection;
    public boolean hasHorizontalOffset;

    @Override
    public final boolean isShowing() {
        ArrayList showingItems = this.showingItems;
        return showingItems.size() > 0 && ((ShowingPopup)showingItems.get(0)).popup.window.isShowing();
    }

    @Override
    public final void addMenu(MenuBuilder menu) {
        menu.addMenuPresenter(this, this.context);

        if (isShowing()) {
            showMenu(menu);
        } else {
            pendingMenus.add(menu);
        }
    }

    /**
     * Builds one popup for a menu: measures its width, anchors it to the parent's item row when a
     * parent is open, records it in showingItems and adds an optional title header.
     */
    public final void showMenu(MenuBuilder subMenu) {
        ArrayList showingItems = this.showingItems;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        MenuAdapter2 adapter = new MenuAdapter2(subMenu, inflater, this.useCompactLayout, R.layout.abc_cascading_menu_item_layout);
        // The root menu follows forceShowIcon, while a submenu opened under a showing popup
        // reserves icon space only when its own visible items need it.
        if (!isShowing() && forceShowIcon) {
            adapter.forceShowIcon = true;
        } else if (isShowing()) {
            // Keep room for icons when any visible item of the submenu has one.
            boolean preserveIconSpacing = false;
            int subItemCount = subMenu.items.size();
            for (int i = 0; i < subItemCount; i++) {
                MenuItem item = subMenu.getItem(i);
                if (item.isVisible() && item.getIcon() != null) {
                    preserveIconSpacing = true;
                    break;
                }
            }
            adapter.forceShowIcon = preserveIconSpacing;
        }

        // The width is measured once from the adapter's rows against menuMaxWidth and is reused in
        // the side test below.
        int menuWidth = measureIndividualMenuWidth(adapter, context, menuMaxWidth);
        MenuPopupWindow popupWindow = new MenuPopupWindow(context, null, popupStyleAttr, 0);
        popupWindow.itemClickListener = itemClickListener;
        popupWindow.parentPopup = this;
        PopupWindow window = popupWindow.window;
        window.setOnDismissListener(this);
        popupWindow.anchorView = anchorView;
        popupWindow.gravity = absoluteGravity;
        popupWindow.overlapsAnchor = true;

        window.setFocusable(true);
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setAdapter(adapter);
        popupWindow.setContentWidth(menuWidth);
        popupWindow.gravity = absoluteGravity;
        ShowingPopup parentInfo;
        View anchorView;

        // With menus already open, the last one is the parent and the list row of the item that
        // opens this submenu becomes the anchor; with none open, anchorView stays null and this
        // popup's own offsets apply.
        if (showingItems.size() > 0) {
            parentInfo = (ShowingPopup)showingItems.get(showingItems.size() - 1);
            MenuBuilder parent = parentInfo.menu;

            MenuItem itemSource = findMenuItemForSubmenu(parent, subMenu);
            if (itemSource == null) {
                anchorView = null;
            } else {
                // The submenu is anchored to the row of the item that opened it.
                MenuListView parentListView = parentInfo.popup.listView;
                ListAdapter listAdapter = parentListView.getAdapter();
                int headersCount;
                MenuAdapter2 menuAdapter;
                if (listAdapter instanceof HeaderViewListAdapter) {
                    HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) listAdapter;
                    headersCount = headerAdapter.getHeadersCount();
                    menuAdapter = (MenuAdapter2) headerAdapter.getWrappedAdapter();
                } else {
                    menuAdapter = (MenuAdapter2) listAdapter;
                    headersCount = 0;
                }
                // Linear search for the item's adapter position, ending at -1 when the parent's
                // adapter does not hold it.
                int itemCount = menuAdapter.getCount();
                int itemIndex = 0;
                while (true) {
                    if (itemIndex >= itemCount) {
                        itemIndex = -1;
                        break;
                    }
                    if (itemSource == menuAdapter.getItem(itemIndex)) {
                        break;
                    }
                    itemIndex++;
                }
                if (itemIndex != -1) {
                    // Converts the adapter position to a child index by adding header rows and
                    // subtracting the first visible position; for example, item 4 with one header
                    // and first visible 2 gives child 3. A row scrolled out of view gives no
                    // anchor.
                    int listIndex = (itemIndex + headersCount) - parentListView.getFirstVisiblePosition();
                    if (listIndex >= 0 && listIndex < parentListView.getChildCount()) {
                        anchorView = parentListView.getChildAt(listIndex);
                    } else {
                        anchorView = null;
                    }
                } else {
                    anchorView = null;
                }
            }
        } else {
            parentInfo = null;
            anchorView = null;
        }

        // Beside a parent row, overlap and the enter transition are turned off, and the side is
        // chosen from the parent list's screen position.
        if (anchorView != null) {
            PopupWindowOverlapCompat.setOverlapAnchor(window, false);
            PopupWindowCompat.setEnterTransition(window, null);
            ShowingPopup childInfo = (ShowingPopup)showingItems.get(showingItems.size() - 1);
            MenuListView listView = childInfo.popup.listView;
            int[] parentPosition = new int[2];
            listView.getLocationOnScreen(parentPosition);
            Rect rect = new Rect();
            attachedAnchor.getWindowVisibleDisplayFrame(rect);
            boolean showOnRight = true;
            // Going right continues unless parent left plus parent width plus menu width passes
            // the frame's right edge, so 300 + 200 + 250 = 750 past 720 flips to the left; going
            // left switches back only when parent left minus menu width is negative.
            if (submenuDirection == 1) {
                if (parentPosition[0] + listView.getWidth() + menuWidth > rect.right) {
                    showOnRight = false;
                }
            } else {
                showOnRight = parentPosition[0] - menuWidth < 0;
            }
            boolean isRightAligned;
            if (showOnRight) {
                isRightAligned = true;
            } else {
                isRightAligned = false;
            }
            // Stored so deeper submenus keep the same side, and saved per popup so closeMenu can
            // restore it.
            submenuDirection = showOnRight ? 1 : 0;
            popupWindow.anchorView = anchorView;
            int offsetX;
            // The offset depends on gravity and side; with left gravity, a 200 px row and a 250 px
            // menu give +200 on the right and -250 on the left.
            if ((absoluteGravity & Gravity.RIGHT) == Gravity.RIGHT) {
                if (isRightAligned) {
                    offsetX = menuWidth;
                } else {
                    offsetX = 0 - anchorView.getWidth();
                }
            } else if (isRightAligned) {
                offsetX = anchorView.getWidth();
            } else {
                offsetX = 0 - menuWidth;
            }
            popupWindow.horizontalOffset = offsetX;
            popupWindow.hasHorizontalOffset = true;
            popupWindow.hasVerticalOffset = true;
            popupWindow.setVerticalOffset(0);
        } else {
            // Without a parent row, the offsets set on this popup apply, and the epicenter is
            // copied so later changes to this.epicenterBounds do not reach the window.
            if (this.hasHorizontalOffset) {
                popupWindow.horizontalOffset = this.horizontalOffset;
            }

            if (this.hasVerticalOffset) {
                popupWindow.setVerticalOffset(this.verticalOffset);
            }

            Rect epicenterBounds = this.epicenterBounds;
            popupWindow.epicenterBounds =
                    (epicenterBounds != null ? new Rect(epicenterBounds) : null);
        }

        ShowingPopup menuInfo = new ShowingPopup();
        menuInfo.popup = popupWindow;
        menuInfo.menu = subMenu;
        menuInfo.direction = submenuDirection;
        // The fence keeps the writes to menuInfo ordered before the entry is added to the shared
        // list.
        VarHandle.storeStoreFence();
        showingItems.add(menuInfo);
        popupWindow.show();

        MenuListView dropDownListView = popupWindow.listView;
        dropDownListView.setOnKeyListener(this);
        // Only the root menu gets a title header, and show() runs again so the window is laid out
        // with the new header row.
        if (parentInfo == null && showTitle && subMenu.headerTitle != null) {
            FrameLayout titleView = (FrameLayout) inflater.inflate(R.layout.abc_popup_menu_header_item_layout,
                    dropDownListView, false);
            TextView title = (TextView) titleView.findViewById(android.R.id.title);
            titleView.setEnabled(false);
            title.setText(subMenu.headerTitle);
            dropDownListView.addHeaderView(titleView, null, false);
            popupWindow.show();
        }
    }

    /**
     * Returns the parent item whose submenu is this exact MenuBuilder instance, or null when no
     * item has it.
     */
    private static MenuItem findMenuItemForSubmenu(MenuBuilder parent, MenuBuilder submenu) {
        ArrayList items = parent.items;
        int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            MenuItem itemAt = parent.getItem(i);
            if (itemAt.hasSubMenu() && submenu == itemAt.getSubMenu()) {
                return itemAt;
            }
        }
        return null;
    }

    @Override
    public final void closeMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        ArrayList showing = this.showingItems;
        int itemCount = showing.size();
        int start = -1;
        int i = 0;
        while (true) {
            if (i < itemCount) {
                if (menu == ((ShowingPopup)showing.get(i)).menu) {
                    start = i;
                    break;
                }
                i++;
            }
            else break;
        }

        // Dismiss all menus starting with the one that was clicked.
        if (start >= 0) {
            // The next deeper menu is asked to close before this entry is removed.
            int nextIndex = start + 1;
            if (nextIndex < showing.size()) {
                ((ShowingPopup)showing.get(nextIndex)).menu.close(false);
            }

            ShowingPopup info = (ShowingPopup) showing.remove(start);
            menu = info.menu;
            DropDownPopup popup = info.popup;
            PopupWindow popupWindow = popup.window;
            menu.removeMenuPresenter(this);
            // With no transition and no animation style, the window goes away at once.
            if (this.closeImmediately) {
                PopupWindowCompat.setWindowTransition(popupWindow, null);
                popupWindow.setAnimationStyle(0);
            }
            popup.dismiss();

            // The direction goes back to that of the new deepest popup; with none left it follows
            // the anchor's layout direction, 0 for right-to-left and 1 otherwise.
            int count = showing.size();
            if (count > 0) {
                this.submenuDirection = ((ShowingPopup)showing.get(count - 1)).direction;
            } else {
                View anchorView = this.anchorView;
                this.submenuDirection = anchorView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? 0 : 1;
            }

            // When the last popup is gone, the layout listener is removed only if its observer is
            // still alive, and dismissListener is called without a null check, so it must be set
            // by then.
            if (count == 0) {
                this.dismiss();
                MenuPresenterCallback callback = this.callback;
                if (callback != null) {
                    callback.onCloseMenu(menu, true);
                }

                ViewTreeObserver observer = treeObserver;
                if (observer != null) {
                    if (observer.isAlive()) {
                        this.treeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
                    }

                    this.treeObserver = null;
                }
                this.attachedAnchor.removeOnAttachStateChangeListener(this.attachListener);

                this.dismissListener.onDismiss();
            } else if (allMenusAreClosing) {
                ((ShowingPopup)showing.get(0)).menu.close(false);
            }
        }
    }

    @Override
    public final void show() {
        ArrayList pendingMenus = this.pendingMenus;
        if (!isShowing()) {
            int pendingCount = pendingMenus.size();
            for (int i = 0; i < pendingCount; i++) {
                showMenu((MenuBuilder) pendingMenus.get(i));
            }
            pendingMenus.clear();
            View anchorView = this.anchorView;
            this.attachedAnchor = anchorView;
            if (anchorView != null) {
                // The layout listener is registered only when no observer was held before.
                boolean addGlobalListener = this.treeObserver == null;
                ViewTreeObserver observer = this.treeObserver = anchorView.getViewTreeObserver();
                if (addGlobalListener) {
                    observer.addOnGlobalLayoutListener(this.globalLayoutListener);
                }
                this.attachedAnchor.addOnAttachStateChangeListener(this.attachListener);
            }
        }
    }

    @Override
    public final void dismiss() {
        ArrayList menus = this.showingItems;
        int menuCount = menus.size();
        if (menuCount > 0) {
            ShowingPopup[] menusCopy = (ShowingPopup[]) menus.toArray(new ShowingPopup[menuCount]);
            for (int i = menuCount - 1; i >= 0; i--) {
                ShowingPopup info = menusCopy[i];
                if (info.popup.window.isShowing()) {
                    info.popup.dismiss();
                }
            }
        }
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final MenuListView getListView() {
        ArrayList menus = this.showingItems;
        if (menus.isEmpty()) {
            return null;
        } else {
            return ((ShowingPopup)menus.get(menus.size() - 1)).popup.listView;
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        return null;
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        ArrayList menus = this.showingItems;
        int itemCount = menus.size();
        int index = 0;
        while (index < itemCount) {
            ShowingPopup itemAt = (ShowingPopup)menus.get(index);
            index++;
            if (subMenu == itemAt.menu) {
                itemAt.popup.listView.requestFocus();
                return true;
            }
        }
        if (subMenu.hasVisibleItems()) {
            addMenu(subMenu);
            MenuPresenterCallback cb = this.callback;
            if (cb != null) {
                cb.onOpenSubMenu(subMenu);
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void restoreState(Parcelable state) {
        return;
    }

    @Override
    public final void setCallback(MenuPresenterCallback cb) {
        this.callback = cb;
    }

    @Override
    public final void updateAdapters() {
        ArrayList menus = this.showingItems;
        int itemCount = menus.size();
        int i = 0;

        while (i < itemCount) {
            Object itemAt = menus.get(i);
            i++;
            ShowingPopup menu = (ShowingPopup)itemAt;
            ListAdapter listAdapter = menu.popup.listView.getAdapter();

            MenuAdapter2 menuAdapter;
            if (listAdapter instanceof HeaderViewListAdapter) {
                menuAdapter = (MenuAdapter2) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
            } else {
                menuAdapter = (MenuAdapter2) listAdapter;
            }
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public final void onDismiss() {
        ArrayList menus = this.showingItems;
        int itemCount = menus.size();
        int index = 0;
        ShowingPopup item = null;
        while (true) {
            if (index < itemCount) {
                item = (ShowingPopup)menus.get(index);
                if (!item.popup.window.isShowing()) {
                    break;
                }
                index++;
            } else {
                item = null;
                break;
            }
        }

        if (item != null) {
            item.menu.close(false);
        }
    }

    @Override
    public final void setAnchorView(View anchor) {
        if (this.anchorView != anchor) {
            this.anchorView = anchor;
            this.absoluteGravity =
                    Gravity.getAbsoluteGravity(this.gravity, anchor.getLayoutDirection());
        }
    }

    @Override
    public final void setForceShowIcon(boolean forceShow) {
        this.forceShowIcon = forceShow;
    }

    @Override
    public final void setGravity(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            this.absoluteGravity =
                    Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection());
        }
    }

    @Override
    public final void setHorizontalOffset(int offset) {
        // The flag makes showMenu apply the offset even when it is 0.
        this.hasHorizontalOffset = true;
        this.horizontalOffset = offset;
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public final void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public final void setVerticalOffset(int offset) {
        this.hasVerticalOffset = true;
        this.verticalOffset = offset;
    }
}
