/*
 * Closes the dialog the click came from; onClick reads neither kind nor which, so every kind
 * behaves alike.
 */
package unnamed;

import android.content.DialogInterface;

/** Kind 7: "Later" in the donate dialog closes it. */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
