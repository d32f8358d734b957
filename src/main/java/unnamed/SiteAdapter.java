/*
 * An ArrayAdapter of one-line text rows whose filter is built so that typed text never narrows the
 * list.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.List;

/**
 * The entries of a drop-down list (sites, categories); the typed text never filters them, so the
 * whole list shows after a pick.
 */
public final class SiteAdapter extends ArrayAdapter<String> {
    private final List<String> items;

    public SiteAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
        // Kept so the filter can hand back the full list; it is the same list the adapter was
        // built with.
        this.items = items;
    }

    @Override
    public Filter getFilter() {
        // Creates a new filter on every call. Each run reports every item, whatever the
        // constraint, including null or empty.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = items;
                results.count = items.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only redraws. The results are not copied into the adapter, whose data never
                // changed.
                notifyDataSetChanged();
            }
        };
    }
}
