/*
 * Runs a search as soon as a suggestion is picked, then hides the keyboard.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

/**
 * A picked suggestion is searched at once.
 */
public final class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    public SearchFragment owner;
    public AutoCompleteTextView searchBox;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the box rather than the adapter item, because the AutoCompleteTextView has already
        // put the picked text into the box.
        owner.onSearch(searchBox.getText().toString());
        owner.hideKeyboard();
    }
}
