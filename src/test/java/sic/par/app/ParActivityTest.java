/*
 * Runs ParActivity and the ParService it starts against a par2 set whose data file was damaged
 * after the recovery files were made. It then checks that the original bytes came back and reads
 * the output lines the activity shows. damagedSet() builds the set with the par2 tool through
 * NativeLibs. repair() installs NativeLibs, launches the activity by path extra or by VIEW intent,
 * and runs the service synchronously.
 */
package sic.par.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sic.nzb.app.NativeLibs;

@RunWith(RobolectricTestRunner.class)
public class ParActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File dataFile;
    private byte[] data;

    /** data.bin with 10% par2 recovery data, then 8 bytes of it overwritten */
    private File damagedSet() throws Exception {
        return damagedSet("data.par2");
    }

    private File damagedSet(String par2Name) throws Exception {
        // TemporaryFolder.newFolder fails when the folder already exists, so each test may build
        // only one set.
        File dir = tmp.newFolder("par");
        data = new byte[100000];
        // Seed 5 makes the 100000 bytes the same on every run. The data field keeps them so the
        // repaired file can be compared byte for byte.
        new Random(5).nextBytes(data);
        dataFile = new File(dir, "data.bin");
        Files.write(dataFile.toPath(), data);
        // -r10 asks for 10% recovery data. The 8 bytes overwritten at offset 5000 below lie inside
        // data.bin, so the test only passes if par2 restores them.
        assertEquals(0, NativeLibs.run(dir, "par2", "c", "-q", "-r10", par2Name, "data.bin"));
        try (RandomAccessFile raf = new RandomAccessFile(dataFile, "rw")) {
            raf.seek(5000);
            raf.write("XXXXXXXX".getBytes());
        }
        return new File(dir, par2Name);
    }

    /** Opens ParActivity as the file manager does, runs the ParService it starts, shows the output. */
    private List<String> repair(File par2File) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return repair(new Intent(app, ParActivity.class).putExtra("par2File", par2File.getPath()));
    }

    private List<String> repair(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NativeLibs.install(app);
        ParActivity activity = Robolectric.buildActivity(ParActivity.class, intent).setup().get();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ParService.class.getName(), started.getComponent().getClassName());
        // onHandleIntent runs on the test thread, so the repair has finished when the looper is
        // idled to deliver the output to the layout.
        Robolectric.buildService(ParService.class, started).create().get().onHandleIntent(started);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> lines = new ArrayList<>();
        LinearLayout layout = activity.layout;
        for (int i = 0; i < layout.getChildCount(); i++) {
            lines.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return lines;
    }

    @Test
    public void par2RepairsADamagedFileAndShowsItsOutput() throws Exception {
        List<String> lines = repair(damagedSet());
        assertArrayEquals(data, Files.readAllBytes(dataFile.toPath()));
        assertTrue(lines.toString(), lines.contains("Repair complete."));
        // progress lines overwrite one view instead of adding one each
        assertTrue(lines.size() < 100);
    }

    @Test
    public void aFileUriWithASpaceInTheNameIsRepaired() throws Exception {
        File par2File = damagedSet("my data.par2");
        // Uri.fromFile encodes the space, so the activity must turn the file URI back into the
        // path of "my data.par2" before the repair can find the set.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(par2File), RuntimeEnvironment.getApplication(), ParActivity.class);
        List<String> lines = repair(view);
        assertArrayEquals(data, Files.readAllBytes(dataFile.toPath()));
        assertTrue(lines.toString(), lines.contains("Repair complete."));
    }

    @Test
    public void aMissingPar2FileEndsTheServiceWithoutRepair() throws Exception {
        // The file is never created. repair() still requires that a ParService was started, and
        // only the absent success line is checked.
        List<String> lines = repair(new File(tmp.getRoot(), "missing.par2"));
        assertFalse(lines.toString(), lines.contains("Repair complete."));
    }
}
