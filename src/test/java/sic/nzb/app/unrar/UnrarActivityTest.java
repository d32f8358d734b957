/*
 * Drives UnrarActivity end to end for 7z and RAR archives. extract() opens the activity with an
 * archive path, types a password into its confirmation dialog, runs the ExtractService that the
 * click starts on the test thread, and collects the text lines the activity shows. The tests then
 * check the extracted files, which archive files remain and those lines. NativeLibs is installed
 * before 7za builds the archives and before the service runs.
 */
package sic.nzb.app.unrar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sic.nzb.app.NativeLibs;

@RunWith(RobolectricTestRunner.class)
public class UnrarActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private File dir;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        NativeLibs.install(app);
        dir = tmp.newFolder("dl");
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree has
     * none. In that case extract() fails with a NullPointerException at setText.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens UnrarActivity as the file manager does, types the password into its dialog, runs the
     * ExtractService the dialog starts and returns the output lines the activity shows.
     */
    private List<String> extract(File archive, String password) {
        Intent intent = new Intent(app, UnrarActivity.class).putExtra("archiveFile", archive.getPath());
        // setup() takes the activity through create, start and resume, so its confirmation dialog
        // fragment is already added under the tag read below.
        UnrarActivity activity = Robolectric.buildActivity(UnrarActivity.class, intent).setup().get();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("unrar-confirmation");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the work posted by the click finish, so the service start
        // is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ExtractService.class.getName(), started.getComponent().getClassName());
        // The service is created and its onHandleIntent is called directly, so extraction finishes
        // on the test thread. The second idle then delivers the output it posted to the activity.
        Robolectric.buildService(ExtractService.class, started).create().get().onHandleIntent(started);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> lines = new ArrayList<>();
        LinearLayout layout = activity.layout;
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Every child of the layout is expected to be a TextView; any other view fails the
            // cast.
            lines.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return lines;
    }

    @Test
    public void extractsA7zArchiveWithItsPassword() throws Exception {
        File content = new File(dir, "movie.mkv");
        Files.write(content.toPath(), "seven zip content".getBytes());
        assertEquals(0, NativeLibs.run(dir, "7za", "a", "-psecret", "movie.7z", "movie.mkv"));
        // Deleting the source makes the later read prove that extraction recreated movie.mkv.
        content.delete();

        List<String> lines = extract(new File(dir, "movie.7z"), "secret");

        assertEquals("seven zip content", new String(Files.readAllBytes(content.toPath())));
        assertTrue(lines.toString(), lines.contains("Everything is Ok"));
    }

    @Test
    public void extractsARarArchiveIntoItsOwnFolderAndDeletesIt() throws Exception {
        // The source lives in a separate src folder, so the file found under dl/episode can only
        // come from extracting episode.rar into a folder named after it.
        File content = new File(tmp.newFolder("src"), "episode.avi");
        Files.write(content.toPath(), "rar content".getBytes());
        File archive = new File(dir, "episode.rar");
        NativeLibs.writeRar(archive, content);

        List<String> lines = extract(archive, "");

        assertEquals("rar content", new String(Files.readAllBytes(new File(dir, "episode/episode.avi").toPath())));
        assertFalse(archive.exists());
        assertTrue(lines.toString(), lines.contains("All OK"));
    }

    /** show.mkv (200 kB) in a 7z archive split into show.7z.001 and show.7z.002 */
    private File splitArchive() throws Exception {
        File content = new File(dir, "show.mkv");
        Files.write(content.toPath(), new byte[200000]);
        // -mx0 stores the 200000 zero bytes uncompressed. -v100k (102400 bytes) then splits them
        // into two volumes: .001 of 102400 bytes and .002 with the remaining 97600 plus headers.
        // Compressed zeros would fit in one volume.
        assertEquals(0, NativeLibs.run(dir, "7za", "a", "-v100k", "-mx0", "-psecret", "show.7z", "show.mkv"));
        content.delete();
        return new File(dir, "show.7z.001");
    }

    @Test
    public void extractsASplit7zArchiveAndDeletesItsVolumes() throws Exception {
        extract(splitArchive(), "secret");

        assertEquals(200000, new File(dir, "show.mkv").length());
        assertFalse(new File(dir, "show.7z.001").exists());
        assertFalse(new File(dir, "show.7z.002").exists());
    }

    @Test
    public void aWrongPasswordKeepsTheArchiveVolumes() throws Exception {
        List<String> lines = extract(splitArchive(), "wrong");

        // The check runs on the joined list, so "Wrong password" only has to appear inside some
        // line rather than be a whole line.
        assertTrue(lines.toString(), lines.toString().contains("Wrong password"));
        assertTrue(new File(dir, "show.7z.001").exists());
        assertTrue(new File(dir, "show.7z.002").exists());
    }
}
