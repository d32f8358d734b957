/*
 * Starts the app the way a launcher does and saves a screenshot. It mounts shared storage,
 * installs the native tools, resolves and builds the launcher activity, and clicks through the
 * license dialog when one shows. It then lets the update check settle, lays the window's decor
 * view out at full display size and draws it into a PNG. Each step idles the paused main looper,
 * so posted work runs before the next step looks at the screen.
 */
package sic.nzb.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start command (scripts/start.sh): opens the app as a user does - the manifest's launcher
 * activity, created through the manifest's application class - accepts the license on first run
 * and writes a PNG of the screen (target/main-screen.png, or -Dstart.png=...).
 * Not a test: run it with mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The host: a phone whose shared storage is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
        Context context = RuntimeEnvironment.getApplication();
        // par2, unrar and 7za: Debian's programs under the names the app runs from nativeLibraryDir.
        NativeLibs.install(context);
        // The launch intent comes from the manifest's launcher entry. Its component names the
        // activity class, which is loaded and checked to be an Activity, failing with
        // ClassCastException otherwise.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, and makes its window
        // visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // First run: the user accepts the license.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog is treated as the license; on a run without one, the click is
        // skipped.
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(500); // the update check runs on its own thread
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        // At 360x640 dp and xhdpi (2x), these come to 720 by 1280 pixels.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // Measured exactly and laid out at display size by hand, so the draw below has real bounds
        // to paint into.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Relative to the working directory unless -Dstart.png is given; made absolute so the path
        // printed at the end can be used as is.
        File png = new File(System.getProperty("start.png", "target/main-screen.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getName() + " in " + context.getClass().getName() + "; screen: " + png);
    }
}
