/*
 * Click listener that opens the context menu of menuView; menuView must be set before a click, and
 * the clicked view itself is not used.
 */
package unnamed;

import android.view.View;

/**
 * Kind 4: the downloads tab's TV "load NZB" button opens the tab's context menu of NZB files.
 */
public final class ViewActionListener implements View.OnClickListener {
    public final int kind;
    public NzbTabFragment fragment;
    public View menuView;

    public ViewActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        menuView.showContextMenu();
    }
}
