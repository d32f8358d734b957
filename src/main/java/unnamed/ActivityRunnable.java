/*
 * Scrolls ParActivity's scroll view to the bottom so the newest output line shows. target must be
 * that ParActivity.
 */
package unnamed;

import android.view.View;

import sic.par.app.ParActivity;

/** Kind 14 scrolls ParActivity's output to its last line. */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public Object target;

    public ActivityRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ParActivity) target).scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
