/*
 * Creates HorizontalScrollSavedState objects from a Parcel, and arrays of them, whatever kind the
 * creator was built with. The kind is kept in a final field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the R8-merged Parcelable.Creator lambdas of androidx-core (kind 18: HorizontalScrollSavedState). */
public final class CreatorFactory2 implements Parcelable.Creator {
    public final int kind;

    public CreatorFactory2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return new HorizontalScrollSavedState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new HorizontalScrollSavedState[size];
    }
}
