/*
 * Handles back presses for the main tabbed screen. While the pager shows page 2 and the file
 * manager there has history steps left, back moves up one folder. Otherwise the callback turns
 * itself off and re-dispatches, so the next handler or the activity's default runs.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import org.openintents.filemanager.FileManagerActivity;

import sic.nzb.app.FragmentTabsPager;

/** The main screen's back callback: on the Files page the file manager's history is walked first. */
public final class BackEntry extends OnBackPressedCallback {
    public final FragmentTabsPager owner;

    public BackEntry(FragmentTabsPager owner) {
        // Starts enabled, so it intercepts back presses as soon as it is registered.
        super(true);
        this.owner = owner;
    }

    @Override
    public void handleOnBackPressed() {
        // Let the file browser page step back through its own history first
        if (FragmentTabsPager.pager.getCurrentItem() == 2) {
            FileManagerActivity activity = (FileManagerActivity) owner.pagerAdapter.getItem(2);
            if (activity != null && activity.stepsBack > 0) {
                activity.navigateUp();
                return;
            }
        }
        // Must come before the re-dispatch, because an enabled callback would be picked again and
        // loop. Nothing in this class turns it back on.
        setEnabled(false);
        owner.getOnBackPressedDispatcher().onBackPressed();
    }
}
