/*
 * Turns a mostly horizontal fling into navigation in a FileManagerActivity. A right fling goes up
 * a level. A left fling pops the activity's directoryStack and navigates back into that directory.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.io.File;

import org.openintents.filemanager.FileManagerActivity;

public final class FlingListener extends GestureDetector.SimpleOnGestureListener {

    public final FileManagerActivity activity;
    public FlingListener(FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float dX;
        float dY;
        // If either event is null, the fling is not consumed.
        if (!(e1 == null || e2 == null)) {
            dX = e2.getX() - e1.getX();
            dY = e2.getY() - e1.getY();
            // A fling counts only when horizontal travel exceeds vertical travel, is at least 100
            // px, and horizontal speed is at least 150. For example, dX -120, dY 30, velocityX
            // -200 passes as a leftward swipe, while dX 99 fails.
            if (!(Math.abs(dX) <= Math.abs(dY) || Math.abs(dX) < 100.0f || Math.abs(velocityX) < 150.0f)) {
                FileManagerActivity fileManagerActivity;
                // A rightward swipe calls navigateUp.
                if (dX > 0.0f) {
                    fileManagerActivity = this.activity;
                    fileManagerActivity.navigateUp();
                    return true;
                }
                fileManagerActivity = this.activity;
                // A leftward swipe with an empty directoryStack is still consumed.
                if (!fileManagerActivity.directoryStack.isEmpty()) {
                    File file = (File) fileManagerActivity.directoryStack.pop();
                    if (file != null) {
                        // stepsBack goes up once for each left swipe that navigates; a null popped
                        // entry neither counts nor navigates.
                        fileManagerActivity.stepsBack++;
                        fileManagerActivity.navigateTo(file);
                    }
                }
                return true;
            }
        }
        return false;
    }
}
