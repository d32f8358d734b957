/*
 * Touch listener that passes every event on the file list to the detector held by the owning
 * FileManagerActivity's gesture helper.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.openintents.filemanager.FileManagerActivity;

/** Kind 1: hands the file list's touches to the fragment's swipe detector. */
public final class TouchHandler implements View.OnTouchListener {
    public final int kind;
    public Object owner;

    public TouchHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // owner must be set to a FileManagerActivity before the first touch, or the cast or field
        // access fails.
        FileManagerActivity activity = (FileManagerActivity) owner;
        activity.gestureHelper.detector.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the list still scrolls and handles taps
        // itself.
        return false;
    }
}
