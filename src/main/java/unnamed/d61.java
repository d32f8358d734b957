package unnamed;

import android.view.View;

/**
 * Stands in for appcompat's StandardMenuPopup (package-private) under its R8 name: q its popup
 * window, v the anchor it was shown on, a() isShowing().
 */
public class d61 {
    public MenuPopupWindow q;
    public View v;

    public boolean a() {
        return q.window.isShowing();
    }

    public void dismiss() {
        if (a()) {
            q.dismiss();
        }
    }
}
