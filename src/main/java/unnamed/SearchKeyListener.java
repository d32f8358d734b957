/*
 * Holds the fragment and its search box; on Enter it searches with the box's text, then hides the
 * keyboard.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * Enter in the search box runs the search.
 */
public final class SearchKeyListener implements View.OnKeyListener {
    public SearchFragment owner;
    public AutoCompleteTextView searchBox;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter acts, so its key-up does not search twice. Other keys return
        // false and reach the text box.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            owner.onSearch(searchBox.getText().toString());
            owner.hideKeyboard();
            // Returning true consumes the Enter, so no default action follows.
            return true;
        }
        return false;
    }
}
