package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Stands in for DefaultItemAnimator.MoveInfo under its R8 name (a holder, b fromX, c fromY, d toX, e toY). */
public final class MoveInfo {
    public RecyclerView.ViewHolder a;
    public int b;
    public int c;
    public int d;
    public int e;
}
