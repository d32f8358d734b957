/*
 * Watches keys in the typed-path box. When Enter is released, it asks FileManagerActivity to go to
 * the typed path and consumes the event.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import org.openintents.filemanager.FileManagerActivity;

/** Kind 0: Enter in the typed-path box goes to that path. */
public final class DirectoryKeyListener implements View.OnKeyListener {
    public final int kind;
    public Object owner;

    public DirectoryKeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP handles each Enter once rather than on both press and release.
        // Other keys return false, so the box still receives them.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            FileManagerActivity.navigateToTypedPath((FileManagerActivity) owner);
            return true;
        }
        return false;
    }
}
