/*
 * Does one of two jobs chosen by kind. Kind 11 hands the pending NZB to the downloads tab; every
 * other kind deletes the plain files directly inside directory.
 */
package unnamed;

import java.io.File;

/** Kind 21 deletes the files left in the article cache folder. */
public final class CacheCleaner implements Runnable {
    public final int kind;
    public File directory;
    // Kind 11: the downloads tab takes the NZB chosen in the confirm dialog.
    public Object target;

    public CacheCleaner(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 11) {
            // The downloads tab is page 0 of the pager adapter. target must be a
            // FragmentTabsPager, and a null tab skips the hand-off.
            NzbTabFragment tab = (NzbTabFragment) ((sic.nzb.app.FragmentTabsPager) target).pagerAdapter.getItem(0);
            if (tab != null) {
                tab.handlePendingNzb();
            }
            return;
        }
        // listFiles returns null for a missing or unreadable folder, and that case is skipped.
        // Subfolders and files that fail to delete are left in place.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
