/*
 * Dialog button listener that dismisses its dialog, whichever button index arrives.
 */
package unnamed;

import android.content.DialogInterface;

/** "Later" in the trial dialog: closes it. */
public final class LaterListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
