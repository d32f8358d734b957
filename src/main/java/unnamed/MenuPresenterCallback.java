/*
 * Two callbacks: one runs when a menu closes, the other returns a boolean when a submenu opens.
 */
package unnamed;

/** Stands in for appcompat's MenuPresenter.Callback (library-internal). */
public interface MenuPresenterCallback {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuBuilder subMenu);
}
