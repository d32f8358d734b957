/*
 * Whatever the kind, a click calls dismiss on the dialog it came from and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog (kind tells the callers apart). */
public final class DismissHandler implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
