/*
 * Recreates saved-state objects from a Parcel, choosing the type by kind. Kinds 5, 8 and 9 build
 * their own state classes with the given class loader, and every other kind reads the empty base
 * state. newArray follows the same kind mapping, so a creator's arrays match what it creates.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the R8-merged Parcelable.ClassLoaderCreator lambdas of the saved states and of material's ParcelableSparseArray (kind 9); kind picks the state. */
public final class CreatorFactory implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // Without a loader the call goes through the two-argument form with null, so both paths
        // share one mapping.
        return createFromParcel(source, null);
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (kind) {
            case 5:
                return new ExtendableSavedState(source, loader);
            case 8:
                return new SiteConfigureState(source, loader);
            case 9:
                return new ParcelableSparseArray(source, loader);
            default:
                // AbsSavedState.CREATOR: a null super state is read back as EMPTY_STATE.
                if (source.readParcelable(loader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                // Returns the one shared EMPTY_STATE for every default-kind read instead of a new
                // object.
                return ViewStateBase.EMPTY_STATE;
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 5:
                return new ExtendableSavedState[size];
            case 8:
                return new SiteConfigureState[size];
            case 9:
                return new ParcelableSparseArray[size];
            default:
                return new ViewStateBase[size];
        }
    }
}
