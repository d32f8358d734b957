/*
 * Swaps a toolbar menu item's standard view for an inflated TextView that draws the item's icon
 * above its title and sends taps back into the menu, so the item keeps its label and still acts
 * like a normal menu item.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import sic.nzb.app.R;

/**
 * Toolbar items shown with their title. The toolbar's own item view shows only the icon on
 * screens narrower than 480dp, so the item gets a view holding its icon and its title.
 */
public final class ToolbarItems {

    private ToolbarItems() {
    }

    /**
     * Shows item with its current title under its current icon (24dp) in the activity's toolbar.
     * A tap selects the item through menu, as a tap on the toolbar's own item view does. Called
     * again after the title or icon changes.
     */
    public static void showTitle(AppCompatActivity activity, Menu menu, MenuItem item) {
        // The action bar's themed context gives the inflated view the toolbar's theme;
        // getSupportActionBar must not be null, so the activity needs its action bar set before
        // this call.
        TextView view = (TextView) LayoutInflater.from(activity.getSupportActionBar().getThemedContext())
                .inflate(R.layout.toolbar_item, null);
        view.setText(item.getTitle());
        Drawable icon = item.getIcon();
        // 24dp converted to pixels and rounded, e.g. at density 2.75 this is round(66.0) = 66 px.
        int size = Math.round(24 * view.getResources().getDisplayMetrics().density);
        // Bounds are required because the plain setCompoundDrawablesRelative draws with the
        // drawable's current bounds; an item without an icon would fail here with a null icon.
        icon.setBounds(0, 0, size, size);
        view.setCompoundDrawablesRelative(null, icon, null, null);
        // performIdentifierAction with flags 0 sends the tap through the menu's own item-selection
        // handling, so the same handler runs as for the standard item view.
        view.setOnClickListener(v -> menu.performIdentifierAction(item.getItemId(), 0));
        // Setting a new action view replaces the previous one, which is why calling this again
        // after a title or icon change updates what is shown.
        item.setActionView(view);
    }
}
