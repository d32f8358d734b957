/*
 * Keeps the drop-down's list view in a public field that callers read and assign directly.
 */
package unnamed;

/** Stands in for appcompat's ListPopupWindow (its drop-down list view). */
public class PopupWindowHelper {
    public ListView listView;
}
