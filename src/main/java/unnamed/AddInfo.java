/*
 * A record handing an item animator's old view holder to RecyclerViewRunnable.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Stands in for DefaultItemAnimator.ChangeInfo as RecyclerViewRunnable names it: holder is the old holder. */
public final class AddInfo {
    public RecyclerView.ViewHolder holder;
}
