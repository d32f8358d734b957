package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Suggestions for the search box, one text row each (layout nzbm_autosuggest_item). The tree
 * holds no source of suggestions, so the list starts empty.
 */
public final class SuggestionAdapter extends ArrayAdapter<String> {
    public SuggestionAdapter(Context context, int layout) {
        super(context, layout);
    }
}
