/*
 * Holds the view holder of the old item in a change animation, assigned directly by its users.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Stands in for the DefaultItemAnimator record whose first view RecyclerViewRunnable delays the first runner on. */
public final class ChangeInfo {
    public RecyclerView.ViewHolder oldHolder;
}
