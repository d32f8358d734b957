/*
 * Holds a menu's items, its header title and the presenters showing it; close asks each presenter
 * to close this menu. Items keep insertion order and include hidden ones, so getItem indexes all
 * items, unlike the visible-only positions of MenuAdapter2.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;

import java.util.ArrayList;

/**
 * Stands in for appcompat's MenuBuilder (androidx.appcompat.view.menu, library-internal) with only
 * the members CascadingMenuPopup uses: the items, the header title and the presenters showing it.
 */
public class MenuBuilder {
    public final ArrayList items = new ArrayList();
    public CharSequence headerTitle;
    public final ArrayList presenters = new ArrayList();

    public MenuItem getItem(int index) {
        return (MenuItem) items.get(index);
    }

    /**
     * The context is ignored. Adding the same presenter twice lists it twice, and
     * removeMenuPresenter drops only one entry.
     */
    public void addMenuPresenter(MenuPopup presenter, Context context) {
        presenters.add(presenter);
    }

    public void removeMenuPresenter(MenuPopup presenter) {
        presenters.remove(presenter);
    }

    /** Tells every presenter to close this menu. */
    public final void close(boolean allMenusAreClosing) {
        // Iterates over a copy, so a presenter may remove itself from presenters inside closeMenu
        // without breaking the loop.
        for (Object presenter : new ArrayList(presenters)) {
            ((MenuPopup) presenter).closeMenu(this, allMenusAreClosing);
        }
    }

    /**
     * Returns false for an empty menu and stops at the first visible item.
     */
    public boolean hasVisibleItems() {
        for (Object item : items) {
            if (((MenuItem) item).isVisible()) {
                return true;
            }
        }
        return false;
    }
}
