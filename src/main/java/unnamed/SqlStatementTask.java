/*
 * Refresh listener that reruns the search tab's query with the current box text, then stops the
 * spinner.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sic.nzb.app.R;

/**
 * Kind 8: the search tab's swipe to refresh repeats the search with the text in the box.
 */
public final class SqlStatementTask implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public Object owner;
    public View rootView;
    public String sql; // the statement of a datatransport SQL step

    public SqlStatementTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        // rootView and owner must be set first; owner must be a SearchFragment.
        EditText searchBox = rootView.findViewById(R.id.searchString);
        SearchFragment fragment = (SearchFragment) owner;
        fragment.onSearch(searchBox.getText().toString());
        // Clears the refresh indicator as soon as onSearch returns, whether or not results have
        // arrived.
        fragment.swipeRefresh.setRefreshing(false);
    }
}
