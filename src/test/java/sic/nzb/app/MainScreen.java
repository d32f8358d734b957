/*
 * Shared helpers for the Robolectric UI tests: start the main activity as the launcher does,
 * accept the license, drain the main looper, and read dialogs, snackbars and texts out of the view
 * tree. launch first resets process-wide snackbar state and then builds the activity; open adds
 * mounted storage and the license click, so tests about the license dialog itself call launch and
 * the rest call open. The helpers that act idle the main looper afterwards, so callers can read
 * results at once. latestDialog yields null unless the latest dialog is a showing AlertDialog, and
 * the helpers built on it depend on that.
 */
package sic.nzb.app;

import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Test support: opens the main screen as the launcher does and reads what it shows. */
final class MainScreen {

    private MainScreen() {
    }

    /** A phone with mounted shared storage. */
    static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /** Starts the launcher activity of the manifest (through the application class). */
    static ActivityController<FragmentTabsPager> launch() {
        forgetOldSnackbars();
        showSnackbarsWithoutAnimation();
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launch intent carries the launcher's action and category, so the activity
        // starts exactly as from the home screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup runs the whole start sequence through resume; idle then runs what those steps
        // posted to the main thread.
        ActivityController<FragmentTabsPager> controller = Robolectric.buildActivity(FragmentTabsPager.class, launch).setup();
        idle();
        return controller;
    }

    /**
     * Material keeps one SnackbarManager for the process. A snackbar left showing by an earlier
     * test's activity (whose looper queue is gone) would hold its queue, so each start gets a new one.
     */
    private static void forgetOldSnackbars() {
        try {
            Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            manager.setAccessible(true);
            // If the field is renamed the lookup throws, and the test fails with an AssertionError
            // instead of running on a stale manager.
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Material's SnackbarManager holds a snackbar that waits for the shown one to leave only
     * weakly: a garbage collection during the leaving animation drops it. As with a screen reader
     * on, snackbars then come and go without animation, so none waits through one.
     */
    private static void showSnackbarsWithoutAnimation() {
        AccessibilityServiceInfo screenReader = new AccessibilityServiceInfo();
        screenReader.feedbackType = AccessibilityServiceInfo.FEEDBACK_SPOKEN;
        Context context = RuntimeEnvironment.getApplication();
        // The list replaces any set before, so each launch leaves exactly this one spoken-feedback
        // service enabled.
        shadowOf((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setEnabledAccessibilityServiceList(Collections.singletonList(screenReader));
    }

    /** Starts the main screen and accepts the license as a first-time user does. */
    static FragmentTabsPager open() {
        return openController().get();
    }

    /**
     * Returns the controller rather than the activity, so callers can drive further lifecycle
     * steps.
     */
    static ActivityController<FragmentTabsPager> openController() {
        mountStorage();
        ActivityController<FragmentTabsPager> controller = launch();
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        return controller;
    }

    static void idle() {
        // idle runs every task due now but does not move the clock; delayed work needs idleFor, as
        // in snackbars.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown, when the latest is not an AppCompat AlertDialog, or when
        // it was dismissed, so a dismissed license dialog is never found again.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    static void clickLatestDialog(int which) {
        // The click runs the button's listener; idle then runs what that listener posted, such as
        // a following dialog.
        latestDialog().getButton(which).performClick();
        idle();
    }

    static String dialogTitle(AlertDialog dialog) {
        // The title carries the AppCompat id and the message the platform id, as in AppCompat's
        // alert layout.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    static CharSequence dialogMessage(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText();
    }

    /** The texts of the snackbars now shown on the screen. */
    static String snackbars(FragmentTabsPager activity) {
        // lets a replaced snackbar finish leaving and the next one come in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, texts);
        // Up to ten more 300 ms steps, 3.6 s of looper time in all with the first 600 ms, stopping
        // as soon as any snackbar text appears; an empty result means none showed in that time.
        for (int i = 0; i < 10 && texts.length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            collect(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, texts);
        }
        return texts.toString();
    }

    /** The action button of the snackbar showing text. */
    static View snackbarAction(FragmentTabsPager activity, String text) {
        View textView = find(activity.getWindow().getDecorView(), text);
        // The action button and the text share a parent in the snackbar's layout, so the button is
        // looked up from the text's parent.
        return ((View) textView.getParent()).findViewById(com.google.android.material.R.id.snackbar_action);
    }

    private static void collect(View view, int id, StringBuilder texts) {
        if (view.getId() == id && view instanceof TextView) {
            // Each text is followed by a newline, so several snackbars come back as one string
            // suited to contains checks.
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    static View find(View view, String text) {
        // Depth-first with children in index order and an exact whole-text match; the first hit
        // wins and null means no view has that text.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
