/*
 * Shared dialog click listener whose behavior depends on the mode fixed at construction, with
 * target cast to the type that mode expects. Mode 0 clears and finishes a PreferenceActivity. Mode
 * 1 first deletes each queued bookmark URI through the content resolver, shows a toast and then
 * finishes. Any other mode records the chosen position on a SingleChoiceDialogFragment and
 * dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import java.util.Iterator;
import java.util.LinkedList;

import org.openintents.filemanager.PreferenceActivity;

import sic.nzb.app.R;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Must be set before a click and match the mode: a PreferenceActivity for 0 and 1, a
     * SingleChoiceDialogFragment otherwise, or the cast throws ClassCastException.
     */
    public Object target;

    public DialogClickHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                PreferenceActivity.clearAndFinish((PreferenceActivity) this.target);
                return;
            case 1:
                PreferenceActivity preferenceActivity = (PreferenceActivity) this.target;
                // bookmarksToDelete must hold a LinkedList of Uri values; each one is deleted with
                // no selection arguments.
                Iterator it = ((LinkedList) preferenceActivity.bookmarksToDelete).iterator();
                while (it.hasNext()) {
                    preferenceActivity.getContentResolver().delete((Uri) it.next(), null, null);
                }
                Toast.makeText(preferenceActivity, R.string.bookmarks_deleted, Toast.LENGTH_SHORT).show();
                // Finishing comes after all deletes and the toast, so the activity is still live
                // while its content resolver is used.
                PreferenceActivity.clearAndFinish(preferenceActivity);
                return;
            default:
                SingleChoiceDialogFragment choiceDialog = (SingleChoiceDialogFragment) this.target;
                // which is the chosen list position here, not a button code.
                choiceDialog.clickedIndex = which;
                // Whatever button code Android passed, the fragment is left with BUTTON_POSITIVE,
                // so code reading whichButtonClicked sees the list selection as a positive answer.
                choiceDialog.whichButtonClicked = DialogInterface.BUTTON_POSITIVE;
                dialog.dismiss();
                return;
        }
    }
}
