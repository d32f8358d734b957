/*
 * Fills the search box's suggestions from the "searchHistory" set in the "APISites" preferences
 * and keeps them in step with it. Each change to "lastSearchString" adds that text to the history.
 * The resulting history write calls back here, and that call reloads the list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ArrayAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * Suggestions for the search box, one text row each (layout nzbm_autosuggest_item): the user's
 * earlier searches, which the box filters by what is typed. Each search string that
 * SearchFragment.performSearch keeps as "lastSearchString" joins "searchHistory" in the same
 * preferences.
 */
public final class SuggestionAdapter extends ArrayAdapter<String> implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final SharedPreferences prefs;

    public SuggestionAdapter(Context context, int layout) {
        super(context, layout);
        prefs = context.getSharedPreferences("APISites", Context.MODE_PRIVATE);
        // Set order is not defined, so suggestions appear in no particular order.
        addAll(prefs.getStringSet("searchHistory", new HashSet<>()));
        // The preferences hold listeners weakly; the search box holds this adapter.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Copies the stored set, since a set returned by getStringSet must not be modified in
        // place.
        Set<String> history = new HashSet<>(prefs.getStringSet("searchHistory", new HashSet<>()));
        String search = prefs.getString("lastSearchString", "");
        // add is false for a search already in the history, so a duplicate causes no write. An
        // empty string is skipped. Without that check, every write would trigger the listener
        // again.
        if ("lastSearchString".equals(key) && !search.isEmpty() && history.add(search)) {
            prefs.edit().putStringSet("searchHistory", history).apply();
        } else if ("searchHistory".equals(key)) {
            clear();
            addAll(history);
        }
    }
}
