/*
 * Click listener whose action code picks the work. Code 0 searches with the box text and hides the
 * keyboard; any other code empties the box and stores an empty lastSearchString. Both fields must
 * be set before the first click.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

public final class SearchClickListener implements View.OnClickListener {

  public final int action;
  public SearchFragment fragment;
  public EditText searchBox;

  public SearchClickListener(int action) {
    this.action = action;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0: {
        fragment.onSearch(searchBox.getText().toString());
        fragment.hideKeyboard();
        break;
      }

      default: {
        // clear filter
        searchBox.setText("");
        SharedPreferences.Editor editor = fragment.prefs.edit();
        editor.putString("lastSearchString", "");
        // apply saves the preference in the background, so the click does not wait on storage.
        editor.apply();
        break;
      }

    }
  }
}
