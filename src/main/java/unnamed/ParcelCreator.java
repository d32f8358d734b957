/*
 * Builds parcelables by kind. Only kind 20 actually reads one, as a SavedState, and every other
 * kind throws UnsupportedOperationException; newArray makes a typed array for every kind.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for the R8-merged Parcelable.Creator lambdas (kind picks the parcelable). Kinds 0, 12
 * and 21 are play-services SafeParcelables whose readers are not part of this tree.
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        // The class loader is not passed on, so both overloads read the same way.
        return createFromParcel(source);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        switch (kind) {
            case 20:
                return new SavedState(source);
            default:
                throw new UnsupportedOperationException("SafeParcelable kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Arrays are typed per kind, so a caller casting to, for example, SavedState[] does not
        // fail. Unlisted kinds get ParcelableRecord arrays.
        switch (kind) {
            case 0:
                return new StringListParcelable[size];
            case 12:
                return new ParameterizedEvent[size];
            case 20:
                return new SavedState[size];
            default:
                return new ParcelableRecord[size];
        }
    }
}
