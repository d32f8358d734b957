/*
 * Adapter that shows a menu's visible items in a list, inflating the given layout for each row and
 * filling its title view. Positions count only visible items and are recomputed from the menu on
 * every call, so hidden items never take a row. forceShowIcon is stored but nothing here reads it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import sic.nzb.app.R;

/**
 * Stands in for appcompat's MenuAdapter (library-internal): lists the visible items of a menu with
 * the given item layout. The stand-in MenuBuilder has no action items, so overflowOnly changes
 * nothing.
 */
public final class MenuAdapter2 extends BaseAdapter {
    public final MenuBuilder menu;
    public final LayoutInflater inflater;
    public final boolean overflowOnly;
    public final int itemLayoutRes;
    public boolean forceShowIcon;

    public MenuAdapter2(MenuBuilder menu, LayoutInflater inflater, boolean overflowOnly, int itemLayoutRes) {
        this.menu = menu;
        this.inflater = inflater;
        this.overflowOnly = overflowOnly;
        this.itemLayoutRes = itemLayoutRes;
    }

    /**
     * Rebuilt on every call, with no caching: for items A visible, B hidden and C visible,
     * position 1 is C. Toggling visibility shifts positions at once, and each getCount or getItem
     * costs a full scan.
     */
    private ArrayList visibleItems() {
        ArrayList visible = new ArrayList();
        for (Object item : menu.items) {
            if (((MenuItem) item).isVisible()) {
                visible.add(item);
            }
        }
        return visible;
    }

    @Override
    public int getCount() {
        return visibleItems().size();
    }

    @Override
    public MenuItem getItem(int position) {
        return (MenuItem) visibleItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids change whenever visibility changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given; otherwise it inflates against parent to get layout
        // parameters, without attaching the view.
        View view = convertView != null ? convertView : inflater.inflate(itemLayoutRes, parent, false);
        TextView title = view.findViewById(R.id.title);
        // Rows whose layout has no title view are returned unchanged.
        if (title != null) {
            title.setText(getItem(position).getTitle());
        }
        return view;
    }
}
