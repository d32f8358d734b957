/*
 * Forwards a dismiss event to the host DialogFragment's onDismiss, passing the fragment's current
 * dialog; when getDialog returns null, nothing is called.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public androidx.fragment.app.DialogFragment host;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Dialog dialog = host.getDialog();
        if (dialog != null) {
            host.onDismiss(dialog);
        }
    }
}
