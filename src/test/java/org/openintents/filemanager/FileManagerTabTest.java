/*
 * Robolectric tests of the file browser tab on the main screen. Each test makes files in a
 * temporary folder, points the download folder preference at it, starts FragmentTabsPager through
 * open and turns to tab 2, then uses waitForList until the background scan and the adapter's list
 * agree before reading names from the adapter. Actions go through real view calls such as clicks,
 * long clicks, dialog buttons and list items, synthetic swipes, key events and menu items, each
 * followed by idling the main looper so posted work runs. Results are checked on disk, in the
 * adapter's names, in the fragment's fields and in started intents.
 */
package org.openintents.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.fullscreenactivity.FullscreenNfoActivity;
import com.google.android.material.chip.Chip;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import sic.nzb.app.FragmentTabsPager;
import sic.nzb.app.R;
import unnamed.FileEntry;
import unnamed.NzbSetup;

/** The files tab of the main screen: listing, path chips, opening by type, rename and delete, Back and swipes. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTabTest {
    /**
     * Each test gets fresh folders that are deleted afterwards, so tests never see each other's
     * files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Kept so a test can drive the screen's lifecycle, e.g. destroy it partway through.
     */
    private org.robolectric.android.controller.ActivityController<FragmentTabsPager> controller;
    private FragmentTabsPager activity;
    private FileManagerActivity fm;

    /**
     * Starts the app's main screen on a download folder (the files tab opens there) and turns to
     * the files tab.
     */
    private void open(File dir) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Environment.isExternalStorageManager() looks at the first external storage folder.
        ShadowEnvironment.addExternalDir(tmp.newFolder("sdcard").getAbsolutePath());
        // Storage reported as mounted, so the app treats external storage as usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Sets the acceptance flag in the eula preferences beforehand so startup goes straight on.
        app.getSharedPreferences("eula", 0).edit().putBoolean("eula.accepted_v2", true).commit();
        // commit writes synchronously, so the folder is stored before the activity reads it during
        // setup.
        NzbSetup.getPrefs(app).edit().putString("nzbDownloadDirectory", dir.getAbsolutePath()).commit();
        // setup takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(FragmentTabsPager.class).setup();
        activity = controller.get();
        // Idling runs main-thread work posted during setup, such as fragment transactions.
        shadowOf(Looper.getMainLooper()).idle();
        // pager is static on the activity class; false jumps to tab 2 without a scroll animation.
        FragmentTabsPager.pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Relies on getItem(2) returning the fragment that is actually shown; the cast fails if
        // tab 2 holds another type.
        fm = (FileManagerActivity) activity.pagerAdapter.getItem(2);
        waitForList();
    }

    /** Lets the scanner thread, its message and the list differ finish. */
    private void waitForList() throws Exception {
        // Polls up to 1000 times with 5 ms sleeps, about five seconds plus idle time, then fails
        // the test.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Done when no scan is pending, no refresh is running and the adapter's list has as
            // many entries as the fragment's full list; the size test waits for the list differ,
            // which commits after the scan.
            if (fm.scanTask == null && !fm.refreshing
                    && fm.fileAdapter.getCurrentList().size() == fm.allEntries.size()) {
                return;
            }
            // The sleep gives the scanner thread time to run, since idling only drains the main
            // looper.
            Thread.sleep(5);
        }
        throw new AssertionError("listing did not finish");
    }

    /**
     * Names in display order, taken from the list the adapter currently holds.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (FileEntry entry : fm.fileAdapter.getCurrentList()) {
            names.add(entry.name);
        }
        return names;
    }

    private View row(String name) {
        RecyclerView list = fm.recyclerView;
        // A fixed 1080 x 1920 measure and layout makes the RecyclerView create and bind row views,
        // which it doesn't do without layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        int position = names().indexOf(name);
        assertTrue(name, position >= 0);
        // Only rows that fit in the 1920 px height have a view holder; the short lists here all
        // fit.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private AlertDialog dialog() {
        // The most recently shown dialog, so tests call this right after the action that opens
        // one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String title(AlertDialog dialog) {
        // The title is read from appcompat's alertTitle view inside the dialog.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling after the click runs what the button's handler posted, such as the next dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pick(AlertDialog dialog, int item) {
        // performItemClick with a null view fires the dialog's item listener for that position,
        // like tapping that row.
        dialog.getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File write(File file, String text) throws Exception {
        // Writes UTF-8 bytes, so the ASCII text used here gives a file size equal to its length,
        // which the size sort test depends on.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private void swipe(float fromX, float toX) {
        // All four events share the down time t and are 10 ms apart.
        long t = SystemClock.uptimeMillis();
        float y = 1800;
        // Four evenly spaced x positions for down, two moves and up: 700 to 100 gives 700, 500,
        // 300, 100.
        float[] xs = {fromX, fromX + (toX - fromX) / 3, fromX + 2 * (toX - fromX) / 3, toX};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // y stays at 1800 throughout, so the motion is purely horizontal.
            MotionEvent event = MotionEvent.obtain(t, t + 10 * i, actions[i], xs[i], y, 0);
            fm.recyclerView.dispatchTouchEvent(event);
            // recycle returns the event to the pool once the list has handled it.
            event.recycle();
        }
    }

    @Test
    public void listsFoldersThenFilesSortedAndHidesHiddenFilesWhenSet() throws Exception {
        File dir = tmp.newFolder("list");
        new File(dir, "b_dir").mkdir();
        new File(dir, "A_dir").mkdir();
        new File(dir, ".hdir").mkdir();
        write(new File(dir, "z.txt"), "z");
        write(new File(dir, "m.nzb"), "m");
        write(new File(dir, ".hfile"), "h");

        open(dir);
        // Folders first, then files, each group in name order; names starting with a dot are
        // listed because hidden files show by default.
        assertEquals(Arrays.asList(".hdir", "A_dir", "b_dir", ".hfile", "m.nzb", "z.txt"), names());

        // Changing the preference alone starts a new listing, which waitForList then waits for.
        NzbSetup.getPrefs(activity).edit().putBoolean("displayhiddenfiles", false).commit();
        waitForList();
        assertEquals(Arrays.asList("A_dir", "b_dir", "m.nzb", "z.txt"), names());
    }

    @Test
    public void longPathCollapsesIntoEllipsisChipWhoseListOpensAHiddenFolder() throws Exception {
        File deep = new File(tmp.getRoot(), "d1/d2/d3/d4/d5");
        assertTrue(deep.mkdirs());
        open(deep);

        List<String> segments = new ArrayList<>();
        segments.add("/");
        // Expected chips are the root, then each non-empty part of the absolute path.
        for (String part : deep.getAbsolutePath().split("/")) {
            if (!part.isEmpty()) {
                segments.add(part);
            }
        }
        // Enough parts that the chip row has to collapse.
        assertTrue(segments.size() > 6);
        List<String> chips = new ArrayList<>();
        for (int i = 0; i < fm.directoryChips.getChildCount(); i++) {
            chips.add(((Chip) fm.directoryChips.getChildAt(i)).getText().toString());
        }
        int n = segments.size();
        // The collapsed row keeps the root, the first folder, an ellipsis chip and the last two
        // folders.
        assertEquals(Arrays.asList("/", segments.get(1), "\u2026", segments.get(n - 2), segments.get(n - 1)), chips);

        // Child 2 is the ellipsis chip, whose click opens a list of the hidden folders.
        fm.directoryChips.getChildAt(2).performClick();
        // The list starts at segments.get(2), so item n - 5 is segments.get(n - 3), the
        // grandparent of deep: with n = 10, item 5 is segment 7.
        pick(dialog(), n - 5);
        waitForList();
        assertEquals(deep.getParentFile().getParentFile(), fm.currentDirectory);
    }

    @Test
    public void nzbFileOpensTheDownloadConfirmDialogWhoseYesGoesToTheDownloadsTab() throws Exception {
        File dir = tmp.newFolder("nzb");
        File nzb = write(new File(dir, "show.nzb"), "<nzb/>");
        open(dir);

        row("show.nzb").performClick();
        // Pending transactions run at once so the dialog fragment can be found by its tag now.
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment confirm = activity.getSupportFragmentManager().findFragmentByTag("dN");
        assertTrue(confirm instanceof FragmentTabsPager.DownloadConfirmFragment);
        // The dialog carries the full path of the tapped file as its fileName argument.
        assertEquals(nzb.toString(), confirm.getArguments().getString("fileName"));

        press((AlertDialog) ((androidx.fragment.app.DialogFragment) confirm).getDialog(), DialogInterface.BUTTON_POSITIVE);
        // Yes turns the pager to tab 0, the downloads tab.
        assertEquals(0, FragmentTabsPager.pager.getCurrentItem());
        // The downloads tab took the file.
        assertEquals(null, FragmentTabsPager.pendingNzbPath);
    }

    @Test
    public void nfoFileOpensTheTextViewerWithItsText() throws Exception {
        File dir = tmp.newFolder("nfo");
        File nfo = write(new File(dir, "release.nfo"), "Release notes");
        open(dir);

        row("release.nfo").performClick();
        // getNextStartedActivity takes the intent the click started, or null if none.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenNfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(nfo.toString(), started.getStringExtra("nfoFile"));

        // Starting the viewer with that very intent checks that it really shows the file's text.
        FullscreenNfoActivity viewer = Robolectric.buildActivity(FullscreenNfoActivity.class, started).setup().get();
        assertEquals("Release notes", ((TextView) viewer.findViewById(R.id.nfo_text)).getText().toString());
    }

    @Test
    public void otherFileIsViewedThroughTheFileProvider() throws Exception {
        File dir = tmp.newFolder("other");
        write(new File(dir, "photo.jpg"), "jpeg bytes");
        open(dir);

        row("photo.jpg").performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        // A content Uri under this authority together with the read grant lets the receiving app
        // open a file in the app's own storage.
        assertEquals("sic.nzb.app.sic.nzb.app.provider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void renameWarnsOnNewExtensionThenAsksBeforeOverwriting() throws Exception {
        File dir = tmp.newFolder("rename");
        File source = write(new File(dir, "notes.txt"), "new text");
        File existing = write(new File(dir, "notes.log"), "old text");
        open(dir);

        row("notes.txt").performLongClick();
        // Item 0 of the long-click menu is rename.
        pick(dialog(), 0);
        AlertDialog rename = dialog();
        ((EditText) rename.findViewById(R.id.foldername)).setText("notes.log");
        press(rename, DialogInterface.BUTTON_POSITIVE);

        // The extension changes from .txt to .log, so the app asks about that first.
        AlertDialog extension = dialog();
        assertEquals(activity.getString(R.string.change_file_extension), title(extension));
        press(extension, DialogInterface.BUTTON_POSITIVE);

        // notes.log already exists, so the app then asks before overwriting it.
        AlertDialog overwrite = dialog();
        assertEquals(activity.getString(R.string.warning_overwrite, "notes.log"), title(overwrite));
        // Nothing moves until the overwrite is confirmed.
        assertTrue(source.exists());
        press(overwrite, DialogInterface.BUTTON_POSITIVE);

        assertFalse(source.exists());
        // The target now holds the source's text, and the source is gone.
        assertEquals("new text", new String(Files.readAllBytes(existing.toPath()), StandardCharsets.UTF_8));
        waitForList();
        assertEquals(Arrays.asList("notes.log"), names());
    }

    @Test
    public void deleteAsksFirstThenDeletes() throws Exception {
        File dir = tmp.newFolder("delete");
        File doomed = write(new File(dir, "old.txt"), "x");
        write(new File(dir, "keep.txt"), "y");
        open(dir);

        row("old.txt").performLongClick();
        // Item 1 of the long-click menu is delete.
        pick(dialog(), 1);
        AlertDialog confirm = dialog();
        assertEquals(activity.getString(R.string.really_delete, "old.txt"), title(confirm));
        // The file is still there while the question is open.
        assertTrue(doomed.exists());
        press(confirm, DialogInterface.BUTTON_POSITIVE);

        assertFalse(doomed.exists());
        waitForList();
        assertEquals(Arrays.asList("keep.txt"), names());
    }

    @Test
    public void backAndRightSwipeGoUpAndLeftSwipeGoesForwardAgain() throws Exception {
        File dir = tmp.newFolder("swipe");
        File sub = new File(dir, "sub");
        sub.mkdir();
        write(new File(sub, "inner.txt"), "i");
        open(dir);

        row("sub").performClick();
        waitForList();
        assertEquals(sub, fm.currentDirectory);
        // stepsBack counts folders entered, which Back and a right swipe undo.
        assertEquals(1, fm.stepsBack);

        // true means the key event was handled; the asserts below show it went up one folder
        // instead of leaving.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitForList();
        assertEquals(dir, fm.currentDirectory);
        assertEquals(0, fm.stepsBack);

        // Called only to lay the list out so it has a size when the swipes arrive.
        row("sub");
        // A leftward swipe returns to the folder just left.
        swipe(700, 100);
        waitForList();
        assertEquals(sub, fm.currentDirectory);
        assertEquals(Arrays.asList("inner.txt"), names());

        // A rightward swipe goes up again, the same as Back.
        swipe(100, 700);
        waitForList();
        assertEquals(dir, fm.currentDirectory);
    }

    @Test
    public void iconsFollowTheTypeAndOnlyTheFirstRarVolumeIsAnArchive() throws Exception {
        File dir = tmp.newFolder("icons");
        for (String name : new String[] {"movie.part01.rar", "movie.part02.rar", "fix.par2", "info.nfo", "data.7z"}) {
            write(new File(dir, name), name);
        }
        open(dir);

        // Drawables are compared by ConstantState, which every drawable made from the same
        // resource shares.
        assertEquals(icon(R.drawable.icon_archive), entry("movie.part01.rar").icon.getConstantState());
        // Only the first volume counts as an archive; part02 falls back to the unknown-file icon.
        assertEquals(icon(R.drawable.icon_file_unknown), entry("movie.part02.rar").icon.getConstantState());
        assertEquals(icon(R.drawable.icon_par2), entry("fix.par2").icon.getConstantState());
        assertEquals(icon(R.drawable.icon_nfo), entry("info.nfo").icon.getConstantState());
        assertEquals(icon(R.drawable.icon_archive), entry("data.7z").icon.getConstantState());
        assertEquals("application/rar", fm.mimeResolver.getMimeType("movie.part01.rar"));
    }

    @Test
    public void aLargeIconThatIsNoBitmapIsDrawnAtTheListsIconSize() throws Exception {
        File dir = tmp.newFolder("viewer");
        File photo = write(new File(dir, "photo.jpg"), "jpeg bytes");
        // another app views JPEG files, and its icon is a 96 x 96 shape
        android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
        shape.setSize(96, 96);
        android.content.pm.ResolveInfo viewer = new android.content.pm.ResolveInfo();
        viewer.activityInfo = new android.content.pm.ActivityInfo();
        viewer.activityInfo.packageName = "org.example.viewer";
        viewer.activityInfo.name = "org.example.viewer.ViewActivity";
        viewer.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        viewer.activityInfo.applicationInfo.packageName = "org.example.viewer";
        // Icon id 1 is tied to the shape by addDrawableResolution below.
        viewer.activityInfo.icon = 1;
        viewer.priority = -1;
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's MimeTypeMap knows no extensions until they are added.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(app.getPackageManager()).addDrawableResolution("org.example.viewer", 1, shape);
        // Registers the other app as a viewer for this exact file Uri and type.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.fromFile(photo), "image/jpeg"), viewer);

        open(dir);

        android.graphics.drawable.Drawable shown = entry("photo.jpg").icon;
        // drawn from the viewer's shape, not the unknown-file icon
        assertTrue(shown instanceof android.graphics.drawable.BitmapDrawable);
        assertTrue(shown.getConstantState() != icon(R.drawable.icon_file_unknown));
        // The result's height is the unknown-file icon's intrinsic height, not the shape's 96.
        assertEquals(icon(R.drawable.icon_file_unknown).newDrawable().getIntrinsicHeight(), shown.getIntrinsicHeight());
    }

    @Test
    public void aSortChangeAfterTheScreenIsGoneIsIgnored() throws Exception {
        open(tmp.newFolder("gone"));
        // The screen is fully destroyed before the preference changes.
        controller.pause().stop().destroy();

        NzbSetup.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("sortby", "2").commit();
        shadowOf(Looper.getMainLooper()).idle();

        // No scan is started for a screen that no longer exists.
        assertEquals(null, fm.scanTask);
    }

    private android.graphics.drawable.Drawable.ConstantState icon(int id) {
        return androidx.core.content.ContextCompat.getDrawable(activity, id).getConstantState();
    }

    private FileEntry entry(String name) {
        return fm.fileAdapter.getCurrentList().get(names().indexOf(name));
    }

    @Test
    public void sortBySizeDescendingKeepsFoldersByName() throws Exception {
        File dir = tmp.newFolder("size");
        new File(dir, "a_dir").mkdir();
        new File(dir, "b_dir").mkdir();
        write(new File(dir, "small.txt"), "1");
        write(new File(dir, "big.txt"), "1234567890");
        write(new File(dir, "mid.txt"), "12345");
        // Sort by "2" with ascending false is stored before open, so the very first listing uses
        // it.
        NzbSetup.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString("sortby", "2").putBoolean("ascending", false).commit();
        open(dir);

        // Folders are ordered by name, here descending, and files by size: 10, 5, then 1 bytes.
        assertEquals(Arrays.asList("b_dir", "a_dir", "big.txt", "mid.txt", "small.txt"), names());
    }

    @Test
    public void afterTheTrialTextFilesAskForTheDonateVersionInstead() throws Exception {
        File dir = tmp.newFolder("trial");
        write(new File(dir, "release.nfo"), "text");
        // Ten days before now: 10 × 86,400,000 ms = 864,000,000 ms earlier, stored in date3 as a
        // decimal string.
        long tenDaysAgo = System.currentTimeMillis() - 10L * 24 * 60 * 60 * 1000;
        NzbSetup.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("date3", Long.toString(tenDaysAgo)).commit();
        open(dir);

        row("release.nfo").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No viewer starts; a dialog whose positive button reads the Donate string appears
        // instead.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        AlertDialog offer = dialog();
        assertTrue(offer.isShowing());
        assertEquals(activity.getString(R.string.Donate), offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void cancellingTheOverwriteKeepsBothFiles() throws Exception {
        File dir = tmp.newFolder("keep");
        File source = write(new File(dir, "one.txt"), "1");
        File existing = write(new File(dir, "two.txt"), "2");
        open(dir);

        row("one.txt").performLongClick();
        pick(dialog(), 0);
        AlertDialog rename = dialog();
        ((EditText) rename.findViewById(R.id.foldername)).setText("two.txt");
        press(rename, DialogInterface.BUTTON_POSITIVE);
        // The extension stays .txt, so there is no extension question and the overwrite dialog
        // comes straight away.
        AlertDialog overwrite = dialog();
        assertEquals(activity.getString(R.string.warning_overwrite, "two.txt"), title(overwrite));
        press(overwrite, DialogInterface.BUTTON_NEGATIVE);

        // Cancelling leaves the source in place and the existing file's text unchanged.
        assertTrue(source.exists());
        assertEquals("2", new String(Files.readAllBytes(existing.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void toolbarShortcutsGoToTheNzbAndDownloadFolders() throws Exception {
        File dir = tmp.newFolder("downloads");
        File nzbDir = tmp.newFolder("nzbs");
        write(new File(nzbDir, "a.nzb"), "<nzb/>");
        NzbSetup.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("nzbDirectory", nzbDir.getAbsolutePath()).commit();
        open(dir);

        // clickMenuItem by menu id: 23 goes to the nzbDirectory folder and 24 back to the download
        // folder.
        assertTrue(shadowOf(activity).clickMenuItem(23));
        waitForList();
        assertEquals(nzbDir, fm.currentDirectory);
        assertEquals(Arrays.asList("a.nzb"), names());

        assertTrue(shadowOf(activity).clickMenuItem(24));
        waitForList();
        assertEquals(dir, fm.currentDirectory);
    }

    @Test
    public void pullToRefreshListsAFileMadeBehindTheAppsBackAndStopsTheSpinner() throws Exception {
        File dir = tmp.newFolder("refresh");
        write(new File(dir, "old.txt"), "o");
        open(dir);
        // Written after the first listing, so only a new scan will show it.
        write(new File(dir, "new.txt"), "n");
        waitForList();
        // Waiting alone doesn't list the new file.
        assertEquals(Arrays.asList("old.txt"), names());

        // A finished pull sets the spinner and calls the listener the app registered on the view.
        SwipeRefreshLayout swipe = fm.getView().findViewById(R.id.swipe_refresh);
        // The listener sits in a private field of SwipeRefreshLayout with no getter, so it is read
        // by reflection.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Puts the spinner in the state a finished pull leaves it in, before the listener is
        // called.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitForList();

        // The refresh rescans the folder, so both files are listed in name order.
        assertEquals(Arrays.asList("new.txt", "old.txt"), names());
        // The end of the listing turns the spinner off again.
        assertFalse(swipe.isRefreshing());
    }
}
