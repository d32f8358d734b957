/*
 * Lets code written for the framework ActionMode drive an appcompat ActionMode. Every setter and
 * getter is passed straight to mode, and only the menu is wrapped again. Both fields must be set
 * before any call.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenu;

/** A framework ActionMode over an appcompat one: each call goes to mode. */
public class ActionModeWrapper extends android.view.ActionMode {
    /**
     * Used only by getMenu, to build the menu wrapper.
     */
    public Context context;
    public androidx.appcompat.view.ActionMode mode;

    @Override
    public void setTitle(CharSequence title) {
        mode.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        mode.setTitle(resId);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        mode.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int resId) {
        mode.setSubtitle(resId);
    }

    @Override
    public void setCustomView(View view) {
        mode.setCustomView(view);
    }

    @Override
    public void invalidate() {
        mode.invalidate();
    }

    @Override
    public void finish() {
        mode.finish();
    }

    @Override
    public Menu getMenu() {
        // Each call builds a new wrapper that presents the support menu as a framework Menu. The
        // cast requires mode's menu to be a SupportMenu.
        return new MenuWrapperICS(context, (SupportMenu) mode.getMenu());
    }

    @Override
    public CharSequence getTitle() {
        return mode.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return mode.getSubtitle();
    }

    @Override
    public View getCustomView() {
        return mode.getCustomView();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return mode.getMenuInflater();
    }
}
