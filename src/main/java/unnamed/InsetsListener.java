package unnamed;

import android.view.View;

public interface InsetsListener {
   /**
    * Returns the value to use in place of the given insets.
    */
   fl1 onApplyInsets(View view, fl1 insets);
}
