/*
 * Records one holder's move from (fromX, fromY) to (toX, toY) as plain fields.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Stands in for DefaultItemAnimator.MoveInfo. */
public final class MoveInfo {
    public RecyclerView.ViewHolder holder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;
}
