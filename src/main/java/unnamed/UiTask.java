/*
 * Runnable that scrolls an UnrarActivity's scroll view to its bottom; target must be that
 * activity, and run belongs on the UI thread because it touches a view.
 */
package unnamed;

import android.view.View;

import sic.nzb.app.unrar.UnrarActivity;

/** Kind 23 scrolls UnrarActivity's output to its last line. */
public final class UiTask implements Runnable {
    public final int kind;
    public Object target;

    public UiTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ((UnrarActivity) target).scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
