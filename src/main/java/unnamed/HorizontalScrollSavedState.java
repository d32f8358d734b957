/*
 * Saved view state that carries an int scroll position through a Parcel after the state written by
 * the superclass.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class HorizontalScrollSavedState
extends View.BaseSavedState {
    public static final Parcelable.Creator<HorizontalScrollSavedState> CREATOR = new CreatorFactory2(18);
    public int scrollPosition;

    public HorizontalScrollSavedState(Parcel parcel) {
        super(parcel);
        // Must come after super(parcel) has read the base state, matching writeToParcel, which
        // writes the base state before the int.
        this.scrollPosition = parcel.readInt();
    }

    public HorizontalScrollSavedState(Parcelable superState) {
        // scrollPosition keeps the int default of 0 until it is assigned.
        super(superState);
    }

    @Override
    public final String toString() {
        return "HorizontalScrollView.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " scrollPosition=" + this.scrollPosition + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.scrollPosition);
    }
}
