/*
 * Consumer that turns a non-null update result into a long snackbar over the activity's content
 * view; activity must be set before accept runs.
 */
package unnamed;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

import java.util.function.Consumer;

/**
 * Kind 1: the main screen's answer to an update check. A non-null result is a newer version name,
 * shown in a snackbar; null (none newer, check disabled or too soon) shows nothing.
 */
public final class UpdateResultHandler implements Consumer<Object> {
    public final int kind;
    public Activity activity;

    public UpdateResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        if (result == null) {
            return;
        }
        // The activity is copied to a local so the posted lambda uses this screen even if the
        // field is changed later.
        final Activity screen = this.activity;
        // accept may run off the main thread, so the snackbar is posted with runOnUiThread; the
        // result shows through its string form, e.g. 2.1 becomes "Version 2.1 is available".
        screen.runOnUiThread(() -> Snackbar.make(screen.findViewById(android.R.id.content), "Version " + result + " is available", Snackbar.LENGTH_LONG).show());
    }
}
