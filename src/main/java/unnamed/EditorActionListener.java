/*
 * Turns the soft keyboard's search key into a call to the owner's onSearch with the current text,
 * followed by hiding the keyboard.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

/**
 * The keyboard's search action runs the search.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public SearchFragment owner;
    public AutoCompleteTextView searchBox;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            owner.onSearch(searchBox.getText().toString());
            owner.hideKeyboard();
            // Returning true consumes the action; any other action returns false, so the text view
            // applies its default handling.
            return true;
        }
        return false;
    }
}
