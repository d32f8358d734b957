package unnamed;

import android.content.DialogInterface;

// created by settings for Preferences (kind 7: "Later" in the donate dialog)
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
