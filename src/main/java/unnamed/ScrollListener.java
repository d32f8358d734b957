/*
 * A scroll listener that records the file list's current top row on its owner.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import org.openintents.filemanager.FileManagerActivity;

/** Kind 1: keeps the file list's first visible row, restored after the next scan. */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public Object owner;

    public ScrollListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // owner must be a FileManagerActivity whose layoutManager is set. kind is not checked, so
        // every kind runs this same code.
        FileManagerActivity activity = (FileManagerActivity) owner;
        // Runs on every scroll step, so the field always holds the latest top row.
        activity.scrollPosition = activity.layoutManager.findFirstVisibleItemPosition();
    }
}
