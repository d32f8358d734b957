package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The pull-to-refresh listener of the file manager. */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
