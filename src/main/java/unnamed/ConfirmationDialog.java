/*
 * Builds the password prompt when the fragment is created, with the archive's base name as the
 * message and a masked EditText as the view. Extract starts ExtractService with an Intent that
 * carries a Messenger wrapping a new handler, the typed password and the archive path, and the
 * service replies through that Messenger. Cancel only closes the dialog. The host must be an
 * UnrarActivity, or the cast throws.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.File;

import sic.nzb.app.R;
import sic.nzb.app.unrar.ExtractService;
import sic.nzb.app.unrar.UnrarActivity;

/**
 * UnrarActivity's dialog: asks for the archive's password (empty when there is none) and starts
 * ExtractService on the archive the activity was given ("archiveFile"); the output lines come back
 * through a DownloadMessageHandler of kind 6 to the activity.
 */
public final class ConfirmationDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final UnrarActivity activity = (UnrarActivity) requireActivity();
        // May be null when the intent lacks the extra; the message is then empty and the null is
        // still put into the service intent.
        final String archiveFileName = activity.getIntent().getStringExtra("archiveFile");
        final EditText password = new EditText(activity);
        password.setHint(R.string.unrar_password_hint);
        // The text class combined with the password variation hides the typed characters.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.unrar_password_title)
                .setMessage(archiveFileName == null ? "" : new File(archiveFileName).getName())
                .setView(password)
                .setPositiveButton(R.string.unrar_extract, (dialog, which) -> {
                    // A fresh handler for each tap, pointed at this activity, so every run reports
                    // to the activity that started it.
                    DownloadMessageHandler handler = new DownloadMessageHandler(6);
                    handler.target = activity;
                    Intent intent = new Intent(activity, ExtractService.class);
                    intent.putExtra("sic.nzb.app.ExtractService.Messenger", new Messenger(handler));
                    intent.putExtra("password", password.getText().toString());
                    intent.putExtra("archiveFileName", archiveFileName);
                    // startService returns at once, so the extraction does not run inside this
                    // click.
                    activity.startService(intent);
                })
                .setNegativeButton(R.string.unrar_cancel, null)
                .create();
    }
}
