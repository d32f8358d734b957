package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// created by fm for MultiRoleHandler: the pull-to-refresh listener of the file manager
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
