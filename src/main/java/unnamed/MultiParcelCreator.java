package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the R8-merged Parcelable.ClassLoaderCreator lambdas of material (kind 9: ParcelableSparseArray). */
public final class MultiParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public MultiParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        return new ParcelableSparseArray(source, loader);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableSparseArray[size];
    }
}
