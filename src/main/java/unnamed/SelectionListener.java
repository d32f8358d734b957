/*
 * Handles AdapterView selections for two owners chosen by kind. Kind 0 treats owner as a
 * DropDownPreference and stores the chosen entry value. Any other kind treats owner as a
 * PopupWindowHelper and shows its list's selection again. Clearing the selection does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.preference.DropDownPreference;

public final class SelectionListener
		implements AdapterView.OnItemSelectedListener {
	public Object owner;
	public final int kind;

	public SelectionListener(int kind) {
		this.kind = kind;
	}

	private final void onNothingSelectedPreference(AdapterView parent) {
	}

	private final void onNothingSelectedPopup(AdapterView parent) {
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		switch (kind) {
			case 0:
				DropDownPreference preference = (DropDownPreference) owner;
				// Negative positions are ignored; otherwise position indexes getEntryValues.
				if (position >= 0) {
					String value = preference.getEntryValues()[position].toString();
					// Stored only when the value differs and the change listener accepts it, so
					// reselecting the current entry does nothing.
					if (!value.equals(preference.getValue()) && preference.callChangeListener(value)) {
						preference.setValue(value);
					}
				}

				break;
			default:
				// -1 is AdapterView.INVALID_POSITION.
				if (position != -1) {
					ListView listView = ((PopupWindowHelper) owner).listView;
					if (listView != null) {
						listView.setListSelectionHidden(false);
					}
				}
		}

	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
		int mode = kind;
	}
}
