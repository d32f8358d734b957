/*
 * Two mutable ints that dialog code writes and reads; nothing in this class sets them.
 */
package unnamed;

/**
 * Stands in for androidx.preference's ListPreferenceDialogFragmentCompat: the list position clicked
 * and the button that closed the dialog.
 */
public class SingleChoiceDialogFragment {
    public int clickedIndex;
    public int whichButtonClicked;
}
