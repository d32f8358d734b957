/*
 * Groups one open popup of a cascade: its window, the menu it shows and a direction value.
 */
package unnamed;

/** Stands in for appcompat's CascadingMenuPopup.CascadingMenuInfo: one open popup of the cascade. */
public final class ShowingPopup {
    public MenuPopupWindow popup;
    public MenuBuilder menu;
    public int direction;
}
