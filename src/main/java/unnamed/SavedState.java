/*
 * View saved state with no fields of its own. Every constructor defers to AbsSavedState, and
 * CREATOR rebuilds instances from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(20);

    public SavedState(Parcel parcel) {
        super(parcel);
    }

    /**
     * The int argument is not used; the parcel is read exactly as in the one-argument form.
     */
    public SavedState(Parcel parcel, int ignored) {
        super(parcel);
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
