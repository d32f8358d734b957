/*
 * Holds one public boolean, written by setListSelectionHidden, with no other effect.
 */
package unnamed;

/** Stands in for appcompat's DropDownListView as the spinner's popup holds it. */
public class ListView {
    public boolean listSelectionHidden;

    public void setListSelectionHidden(boolean hidden) {
        listSelectionHidden = hidden;
    }
}
