package unnamed;

import android.view.View;

/**
 * Adds nothing to RecyclerView.ViewHolder; it only passes the view through.
 */
public final class ViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public ViewHolder2(View view) {
      super(view);
   }
}
