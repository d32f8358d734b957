/*
 * Runnable whose behaviour is fixed by the mode given at construction; it acts on the
 * TouchForwarder in pressHelper, which must be set before run. Mode 0 only asks the source view's
 * parent not to intercept touch events. Any other mode clears the helper's callbacks and, when
 * startForwarding succeeds on an enabled view that is not long-clickable, takes over the gesture,
 * cancels the view's own touch sequence and sets forwarding.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class LongPressTask implements Runnable {
    public final int mode;
    public TouchForwarder pressHelper;

    public LongPressTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                ViewParent parent = pressHelper.sourceView.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }

            default -> {
                TouchForwarder helper = pressHelper;
                helper.clearCallbacks();
                View view = helper.sourceView;
                // Short-circuit order matters: startForwarding is called only when the view is
                // enabled and not long-clickable.
                if (view.isEnabled() && !view.isLongClickable() && helper.startForwarding()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Cancel the ongoing touch sequence on the source view.
                    long now = SystemClock.uptimeMillis();
                    MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                    view.onTouchEvent(cancel);
                    // The event comes from MotionEvent's pool, so it is recycled right after use
                    // and must not be touched afterwards.
                    cancel.recycle();
                    helper.forwarding = true;
                }
            }
        }
    }
}
